package selection;

import java.util.Collection;

/**
 * A set of selected items.
 */
public final class Selection {
    public Collection items;
}
