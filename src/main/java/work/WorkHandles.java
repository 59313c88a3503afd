package work;

/**
 * Helpers for WorkHandle.
 */
public final class WorkHandles {

    /** Cancels the handle when there is one. */
    public static void cancel(WorkHandle handle) {
        if (handle != null) {
            handle.cancel();
        }
    }
}
