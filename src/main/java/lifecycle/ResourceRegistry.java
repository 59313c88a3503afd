package lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the release actions of resources and runs them all on release().
 */
public final class ResourceRegistry {
    private final List<Runnable> actions = new ArrayList<>();

    public final synchronized void register(ResourceKind kind, Runnable action) {
        actions.add(action);
    }

    public final synchronized void release() {
        for (Runnable action : actions) {
            action.run();
        }
        actions.clear();
    }
}
