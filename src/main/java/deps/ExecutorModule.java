package deps;

import java.util.concurrent.Executor;

/**
 * Supplies the caller's camera executor, or null for one made by the graph.
 */
public final class ExecutorModule {
    public final Executor executor;

    public ExecutorModule(Executor executor) {
        this.executor = executor;
    }
}
