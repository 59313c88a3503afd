package collect;

/**
 * A SeqList over an array.
 */
public final class ArraySeqList extends SeqList {
    public static final ArraySeqList EMPTY = new ArraySeqList(new Object[0]);

    private final Object[] elements;

    public ArraySeqList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
