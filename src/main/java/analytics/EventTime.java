package analytics;

/**
 * When an event happened: its period and the elapsed realtime.
 */
public final class EventTime {
    public final media.PeriodId periodId;
    public final long realtimeMs;

    public EventTime(media.PeriodId periodId, long realtimeMs) {
        this.periodId = periodId;
        this.realtimeMs = realtimeMs;
    }
}
