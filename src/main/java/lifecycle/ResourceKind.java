package lifecycle;

/**
 * Kinds of resource a ResourceRegistry releases.
 */
public enum ResourceKind {
    THREAD
}
