package work;

/**
 * A piece of started work that can be cancelled.
 */
public interface WorkHandle {
    void cancel();
}
