package stream;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The playlist bundles by uri.
 */
public final class PlaylistStore {
    public final Map<Uri, playlist.PlaylistBundle> bundles = new HashMap<>();
}
