/*
 * Pairs a registry listener with the executor it runs on and gives the pair value semantics. The
 * same listener on an equal executor therefore counts as one entry in sets and maps.
 */
package app.camera2;

public final class ListenerWrapper {
    public final observer.RegistryListener listener;
    public final threading.TaskExecutor executor;

    public ListenerWrapper(final observer.RegistryListener listener, final threading.TaskExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof ListenerWrapper) {
                final var that = (ListenerWrapper) o;
                // Both fields are dereferenced here and in hashCode, so neither may be null.
                if (this.listener.equals(that.listener) && this.executor.equals(that.executor)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based combination; for example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return (listener.hashCode() * 31) + executor.hashCode();
    }

    @Override
    public final String toString() {
        final var sb = new StringBuilder("ListenerWrapper(listener=");
        sb.append(listener);
        sb.append(", executor=");
        sb.append(executor);
        sb.append(')');
        return sb.toString();
    }
}
