package holder;

/**
 * Refers to one target object.
 */
public final class Reference {
    public final Object target;

    public Reference(Object target) {
        this.target = target;
    }
}
