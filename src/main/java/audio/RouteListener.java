package audio;

/**
 * Listener of audio route changes.
 */
public interface RouteListener {
}
