/*
 * Passes each LiveData value unchanged to the wrapped Observer, on the thread that delivered it,
 * and adds no filtering or state.
 */
package app.camera2;

/**
 * Forwards each value to the observer it wraps.
 */
public final class LifecycleOwnerObserverWrapper implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.Observer observer;

    public LifecycleOwnerObserverWrapper(androidx.lifecycle.Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
