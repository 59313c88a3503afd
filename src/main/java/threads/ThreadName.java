package threads;

/**
 * A thread name made of its parent's name and its own.
 */
public final class ThreadName {
    public final String value;

    public ThreadName(String value) {
        this.value = value;
    }
}
