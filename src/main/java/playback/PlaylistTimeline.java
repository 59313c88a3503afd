package playback;

import common.Timeline;

/**
 * The timelines of a playlist, one per entry, joined into one.
 */
public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
        for (Timeline timeline : timelines) {
            offsets.putAll(timeline.offsets);
        }
    }
}
