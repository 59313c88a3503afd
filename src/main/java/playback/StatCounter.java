package playback;

/**
 * Playback counters, also used as a monitor.
 */
public final class StatCounter {
}
