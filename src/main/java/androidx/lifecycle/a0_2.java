package androidx.lifecycle;

/**
 * Observer of a live value.
 */
public interface a0_2 {
    void a(Object value);
}
