package common;

/**
 * Attributes of audio playback.
 */
public final class AudioAttributes {
}
