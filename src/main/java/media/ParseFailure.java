/*
 * A checked exception that can only be made through create, which passes the message and cause
 * unchanged to Exception.
 */
package media;

/**
 * Thrown when received text is malformed.
 */
public final class ParseFailure extends Exception {

    private ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure create(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
