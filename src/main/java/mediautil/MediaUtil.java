package mediautil;

/**
 * Media time helpers.
 */
public final class MediaUtil {

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
