package androidx.lifecycle;

import android.os.Looper;

/**
 * A live value and its observers (observer → wrapper, in insertion order).
 */
public class z_2 {
    public Object value;
    public final collection.LinkedMap b = new collection.LinkedMap();

    public z_2(Object value) {
        this.value = value;
    }

    /** Throws unless called on the main thread. */
    public static void a(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** Removes the observer and deactivates its wrapper. */
    public void i(a0_2 observer) {
        final collection.LinkedEntry entry = b.getEntry(observer);
        if (entry == null) {
            return;
        }
        if (entry.previous == null) {
            b.head = entry.next;
        } else {
            entry.previous.next = entry.next;
        }
        if (entry.next == null) {
            b.tail = entry.previous;
        } else {
            entry.next.previous = entry.previous;
        }
        b.size--;
        ((y_2) entry.value).a(false);
    }
}
