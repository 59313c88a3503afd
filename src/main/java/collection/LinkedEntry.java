package collection;

/**
 * One key and value of a LinkedMap, linked to its neighbours.
 */
public final class LinkedEntry {
    public final Object key;
    public final Object value;
    public LinkedEntry next, previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
