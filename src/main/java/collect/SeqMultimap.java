package collect;

/**
 * Maps each key to a SeqList of values.
 */
public final class SeqMultimap {
    public final CompactMap map;

    public SeqMultimap(CompactMap map) {
        this.map = map;
    }

    /** The values of the key, empty when it has none. */
    public SeqList get(Object key) {
        Object values = map.get(key);
        return values == null ? ArraySeqList.EMPTY : (SeqList) values;
    }
}
