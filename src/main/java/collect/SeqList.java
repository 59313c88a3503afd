package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An unmodifiable list.
 */
public abstract class SeqList extends AbstractList {

    public static SeqList copyOf(Collection items) {
        return new ArraySeqList(items.toArray());
    }

    public Iterator elementIterator() {
        return iterator();
    }
}
