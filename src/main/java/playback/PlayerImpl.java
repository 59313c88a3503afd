/*
 * Holds the current PlaybackInfo and the last position discontinuity. updateInfo always installs
 * the new info, but records reason, position and window index only when positionDiscontinuity is
 * true, so earlier values survive other updates. getCurrentIndex returns maskingIndex when the
 * timeline is empty.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

/**
 * Player state applied from InfoUpdates; the last discontinuity is kept for callers to read.
 */
public final class PlayerImpl {
    public int pendingAcks, pendingReason, maskingIndex;
    public boolean hasPendingDiscontinuity;
    public long maskingPositionMs;
    public PlaybackInfo playbackInfo;
    public final List<SourceHolder> holders = new ArrayList<>();
    public final common.Period period = new common.Period();
    public final List<java.util.function.Consumer> audioListeners = new ArrayList<>();
    public final analytics.EventCollector collector = new analytics.EventCollector();
    public int discontinuityReason, discontinuityIndex;
    public long discontinuityPositionMs;

    public int getCurrentIndex() {
        if (playbackInfo.timeline.isEmpty()) {
            return maskingIndex;
        }
        // A non-empty timeline is cast to PlaylistTimeline, and the first sub-timeline that holds
        // the period uid wins: a uid found only in timelines[2] gives 2.
        final common.Timeline[] timelines = ((PlaylistTimeline) playbackInfo.timeline).timelines;
        int i = 0;
        while (!timelines[i].offsets.containsKey(playbackInfo.periodId.uid)) {
            i++;
        }
        return i;
    }

    public void updateInfo(PlaybackInfo info, int changeReason, boolean positionDiscontinuity, int reason, long positionMs, int windowIndex) {
        playbackInfo = info;
        if (positionDiscontinuity) {
            discontinuityReason = reason;
            discontinuityPositionMs = positionMs;
            discontinuityIndex = windowIndex;
        }
    }
}
