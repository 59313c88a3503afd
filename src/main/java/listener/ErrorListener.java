package listener;

/**
 * Told about session errors.
 */
public interface ErrorListener {
    void onError(String message, Throwable error);
}
