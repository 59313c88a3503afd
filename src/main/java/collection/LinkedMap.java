package collection;

/**
 * Entries linked in insertion order from head to tail.
 */
public final class LinkedMap {
    public int size;
    public LinkedEntry head, tail;

    public LinkedEntry getEntry(Object key) {
        LinkedEntry entry = head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }
}
