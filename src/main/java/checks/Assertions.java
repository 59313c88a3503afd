/*
 * Throws IllegalArgumentException or IllegalStateException, with no message, when the condition is
 * false, and returns silently when it is true.
 */
package checks;

/**
 * Argument and state checks.
 */
public final class Assertions {

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }
}
