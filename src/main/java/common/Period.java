package common;

/**
 * A period filled in by Timeline.getPeriod.
 */
public final class Period {
    public long offsetUs;
}
