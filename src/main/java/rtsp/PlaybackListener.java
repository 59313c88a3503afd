package rtsp;

import collect.SeqList;

/**
 * Told when the server starts playing: the start in µs and the RTP-Info timings.
 */
public interface PlaybackListener {
    void onPlaybackStarted(long startUs, SeqList timings);
}
