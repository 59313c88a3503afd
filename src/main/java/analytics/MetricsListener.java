/*
 * Forwards playback events to an Android media metrics PlaybackSession. Each static report method
 * takes a listener and an event, and passes the event unchanged to the matching session call.
 * Because the methods are static and read the listener's session field on every call, a null
 * listener fails with a NullPointerException.
 */
package analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * Reports playback events to a metrics session.
 */
public final class MetricsListener {
    /**
     * Every report goes to this session, which is fixed for the listener's life.
     */
    public final PlaybackSession session;

    public MetricsListener(PlaybackSession session) {
        this.session = session;
    }

    public static void reportTrackChange(MetricsListener listener, TrackChangeEvent event) {
        listener.session.reportTrackChangeEvent(event);
    }

    public static void reportNetworkEvent(MetricsListener listener, NetworkEvent event) {
        listener.session.reportNetworkEvent(event);
    }

    public static void reportError(MetricsListener listener, PlaybackErrorEvent event) {
        listener.session.reportPlaybackErrorEvent(event);
    }

    public static void reportMetrics(MetricsListener listener, PlaybackMetrics event) {
        listener.session.reportPlaybackMetrics(event);
    }

    public static void reportState(MetricsListener listener, PlaybackStateEvent event) {
        listener.session.reportPlaybackStateEvent(event);
    }
}
