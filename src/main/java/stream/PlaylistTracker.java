package stream;

/**
 * Tracks the playlists of its owner.
 */
public final class PlaylistTracker {
    public final PlaylistStore owner;

    public PlaylistTracker(PlaylistStore owner) {
        this.owner = owner;
    }
}
