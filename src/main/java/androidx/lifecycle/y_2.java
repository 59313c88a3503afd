package androidx.lifecycle;

/**
 * Wraps an observer of a live value; hands it the current value on becoming active.
 */
public class y_2 {
    public final z_2 live;
    public final a0_2 observer;
    public boolean active;

    public y_2(z_2 live, a0_2 observer) {
        this.live = live;
        this.observer = observer;
    }

    public void a(boolean active) {
        if (active == this.active) {
            return;
        }
        this.active = active;
        if (active) {
            observer.a(live.value);
        }
    }
}
