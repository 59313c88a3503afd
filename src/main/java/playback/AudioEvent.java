package playback;

/**
 * An event sent to audio listeners.
 */
public final class AudioEvent {
}
