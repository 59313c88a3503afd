package audio;

/**
 * An audio output; receiver tracks its route's capabilities.
 */
public final class AudioSink {
    public CapabilitiesReceiver receiver;
}
