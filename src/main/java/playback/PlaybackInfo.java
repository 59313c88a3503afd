/*
 * An immutable snapshot of playback: the timeline, the playing period, and the current and last
 * requested positions in microseconds, all set once in the constructor.
 */
package playback;

/**
 * What is playing: timeline, period and positions in microseconds.
 */
public final class PlaybackInfo {
    public final common.Timeline timeline;
    public final media.PeriodId periodId;
    public final long positionUs, requestedPositionUs;

    public PlaybackInfo(common.Timeline timeline, media.PeriodId periodId, long positionUs, long requestedPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.requestedPositionUs = requestedPositionUs;
    }
}
