package concurrent;

/**
 * Runs tasks; running is set on a thread while it runs one.
 */
public final class GuardedExecutor {
    public final ThreadLocal<Boolean> running = new ThreadLocal<>();
}
