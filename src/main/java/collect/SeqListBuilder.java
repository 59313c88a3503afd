package collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects elements into an ArraySeqList.
 */
public final class SeqListBuilder {
    private final List elements;

    public SeqListBuilder(int capacity) {
        this.elements = new ArrayList(capacity);
    }

    public void add(Object element) {
        elements.add(element);
    }

    public ArraySeqList build() {
        return new ArraySeqList(elements.toArray());
    }
}
