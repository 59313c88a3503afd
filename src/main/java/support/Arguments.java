/*
 * Throws IllegalArgumentException with the message when ok is false.
 */
package support;

/**
 * Argument checks.
 */
public final class Arguments {

    public static void check(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
