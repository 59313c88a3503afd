package playback;

/**
 * A new PlaybackInfo with the operations it acknowledges and any discontinuity.
 */
public final class InfoUpdate {
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;
    public final PlaybackInfo info;

    public InfoUpdate(int operationAcks, boolean hasDiscontinuity, int discontinuityReason, PlaybackInfo info) {
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
        this.info = info;
    }
}
