package inject;

/**
 * Wraps a source in a CachedSource.
 */
public final class Memoizer {

    public static ValueSource wrap(ValueSource source) {
        CachedSource cached = new CachedSource();
        cached.instance = CachedSource.UNINITIALIZED;
        cached.factory = source;
        return cached;
    }
}
