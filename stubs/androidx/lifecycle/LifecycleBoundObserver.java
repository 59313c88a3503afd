package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's wrapper of an observer bound to a lifecycle.
 */
public class LifecycleBoundObserver extends ObserverWrapper {
    public LifecycleBoundObserver(LiveData live, Observer observer) {
        super(live, observer);
    }
}
