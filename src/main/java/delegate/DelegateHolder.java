package delegate;

import inject.ValueSource;

/**
 * A binding whose source is set after it is made, so that others can refer to it first.
 */
public final class DelegateHolder implements ValueSource {
    public final int kind;
    public final boolean cached;
    public ValueSource delegate;

    public DelegateHolder(int kind, boolean cached) {
        this.kind = kind;
        this.cached = cached;
    }

    public static void setDelegate(DelegateHolder holder, ValueSource delegate) {
        holder.delegate = delegate;
    }
}
