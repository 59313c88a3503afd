package stream;

import android.net.Uri;

/**
 * A media playlist at a uri.
 */
public final class Playlist {
    public final Uri uri;

    public Playlist(Uri uri) {
        this.uri = uri;
    }
}
