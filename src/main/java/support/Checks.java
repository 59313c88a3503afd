/*
 * Throws IllegalStateException, with no message, when ok is false.
 */
package support;

/**
 * State checks.
 */
public final class Checks {
    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }
}
