package renderer;

/**
 * Audio sink listener; passes sink events on to its callback.
 */
public final class SinkListener {
    public final playback.ComponentListener callback;

    public SinkListener(playback.ComponentListener callback) {
        this.callback = callback;
    }
}
