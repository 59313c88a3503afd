/*
 * Builds hyphen-joined thread names. For example, child of ROOT with "camera" gives "camera", and
 * a child of that with "io" gives "camera-io".
 */
package threads;

/**
 * Thread names below ROOT.
 */
public final class ThreadNames {
    public static final ThreadName ROOT = new ThreadName("");

    public static ThreadName child(ThreadName parent, String name) {
        return new ThreadName(parent.value.isEmpty() ? name : parent.value + "-" + name);
    }
}
