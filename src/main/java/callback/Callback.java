package callback;

/**
 * A callback that takes one result and returns a value.
 */
public interface Callback {
    Object invoke(Object result);
}
