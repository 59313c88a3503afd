package inject;

/**
 * Keeps the instance of its factory once made; UNINITIALIZED until then.
 */
public final class CachedSource implements ValueSource {
    public static final Object UNINITIALIZED = new Object();

    public Object instance;
    public ValueSource factory;
}
