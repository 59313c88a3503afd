package rtsp;

import com.google.common.collect.ImmutableList;

/**
 * Told when the server starts playing: the start in µs and the RTP-Info timings.
 */
public interface PlaybackListener {
    void onPlaybackStarted(long startUs, ImmutableList timings);
}
