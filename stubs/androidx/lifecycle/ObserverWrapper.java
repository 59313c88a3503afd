package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's observer wrapper: hands the observer the current value on
 * becoming active.
 */
public class ObserverWrapper {
    public final LiveData live;
    public final Observer observer;
    public boolean active;

    public ObserverWrapper(LiveData live, Observer observer) {
        this.live = live;
        this.observer = observer;
    }

    public void activeStateChanged(boolean active) {
        if (active == this.active) {
            return;
        }
        this.active = active;
        if (active) {
            observer.onChanged(live.value);
        }
    }
}
