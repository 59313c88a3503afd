package inject;

/**
 * A binding in the graph. Nothing reads a binding yet, so it has no members.
 */
public interface ValueSource {
}
