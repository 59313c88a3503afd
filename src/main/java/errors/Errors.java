package errors;

/**
 * Raises an error for a value that has no meaning.
 */
public final class Errors {

    public static void raise() {
        throw new IllegalArgumentException();
    }
}
