package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's always-active observer wrapper.
 */
public class AlwaysActiveObserver extends ObserverWrapper {
    public AlwaysActiveObserver(LiveData live, Observer observer) {
        super(live, observer);
    }
}
