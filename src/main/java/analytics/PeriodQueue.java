package analytics;

/**
 * The queue of media periods; readingPeriod is the one being read.
 */
public final class PeriodQueue {
    public media.PeriodId readingPeriod;
}
