package ref;

/**
 * A mutable reference to one object.
 */
public final class ObjectRef {
    public Object element;
}
