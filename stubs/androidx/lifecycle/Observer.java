package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's Observer, whose library is served only as an AAR: an observer
 * of a live value.
 */
public interface Observer {
    void onChanged(Object value);
}
