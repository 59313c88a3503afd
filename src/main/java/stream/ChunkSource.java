package stream;

/**
 * Loads media chunks; handler refers to its PlaylistTracker.
 */
public final class ChunkSource {
    public final holder.Reference handler;

    public ChunkSource(holder.Reference handler) {
        this.handler = handler;
    }
}
