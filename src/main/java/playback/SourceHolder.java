package playback;

/**
 * A playlist entry and its timeline.
 */
public final class SourceHolder {
    public common.Timeline timeline;
}
