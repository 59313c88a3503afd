package androidx.lifecycle;

import android.os.Looper;

/**
 * Stand-in for androidx.lifecycle's LiveData, whose library is served only as an AAR: a live value
 * and its observers (observer → wrapper, in insertion order).
 */
public class LiveData {
    public Object value;
    public final collection.LinkedMap mObservers = new collection.LinkedMap();

    public LiveData(Object value) {
        this.value = value;
    }

    /** Throws unless called on the main thread. */
    public static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** Removes the observer and deactivates its wrapper. */
    public void removeObserver(Observer observer) {
        final collection.LinkedEntry entry = mObservers.getEntry(observer);
        if (entry == null) {
            return;
        }
        if (entry.previous == null) {
            mObservers.head = entry.next;
        } else {
            entry.previous.next = entry.next;
        }
        if (entry.next == null) {
            mObservers.tail = entry.previous;
        } else {
            entry.next.previous = entry.previous;
        }
        mObservers.size--;
        ((ObserverWrapper) entry.value).activeStateChanged(false);
    }
}
