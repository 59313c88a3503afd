package binding;

/**
 * Holds one target object.
 */
public final class Holder {
    public final Object target;

    public Holder(Object target) {
        this.target = target;
    }
}
