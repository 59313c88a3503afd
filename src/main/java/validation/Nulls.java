package validation;

/**
 * Reports a null that is not allowed; the caller throws afterwards.
 */
public final class Nulls {

    public static void report(String message) {
        support.Logger.error("Nulls", message);
    }
}
