package collect;

/**
 * An unmodifiable map kept as alternating keys and values, in insertion order.
 */
public final class CompactMap {
    private final int size;
    private final Object[] keysAndValues;

    private CompactMap(int size, Object[] keysAndValues) {
        this.size = size;
        this.keysAndValues = keysAndValues;
    }

    public static CompactMap fromEntries(int size, Object[] keysAndValues, Object unused) {
        return new CompactMap(size, keysAndValues);
    }

    public SeqList keySet() {
        Object[] keys = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keysAndValues[2 * i];
        }
        return new ArraySeqList(keys);
    }

    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }
}
