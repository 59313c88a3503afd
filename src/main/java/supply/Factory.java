package supply;

/**
 * Makes one object.
 */
public interface Factory {
    Object create();
}
