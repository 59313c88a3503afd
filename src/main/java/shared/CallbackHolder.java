package shared;

/**
 * Asks its owner to refresh. Handed in by the caller.
 */
public interface CallbackHolder {
    void refresh();
}
