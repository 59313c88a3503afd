package effects;

/**
 * A transform to run, handed in by the caller.
 */
public interface TransformTask {
    void run();
}
