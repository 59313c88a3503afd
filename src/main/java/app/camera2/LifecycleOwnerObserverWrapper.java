package app.camera2;

/**
 * Forwards each value to the observer it wraps.
 */
public final class LifecycleOwnerObserverWrapper implements androidx.lifecycle.a0_2 {
    public final androidx.lifecycle.a0_2 observer;

    public LifecycleOwnerObserverWrapper(androidx.lifecycle.a0_2 observer) {
        this.observer = observer;
    }

    @Override
    public void a(Object value) {
        observer.a(value);
    }
}
