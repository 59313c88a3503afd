/*
 * Reads the whole resource at uri, opened as a java.net.URL, into text. load either reads right
 * away on the caller's thread or posts a TaskRunnable through handler. loadPending guards the
 * posting: once it is set, later deferred calls post nothing.
 */
package playlist;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import app.camera2.TaskRunnable;

/**
 * Loads the playlist text at uri, now or deferred once through handler.
 */
public final class PlaylistBundle {
    public final Uri uri;
    public final Handler handler;
    public boolean loadPending;
    public String text;

    public PlaylistBundle(Uri uri, Handler handler) {
        this.uri = uri;
        this.handler = handler;
    }

    /**
     * A non-deferred call reads even while a deferred load is pending.
     */
    public void load(boolean deferred) {
        if (!deferred) {
            loadNow(uri);
        } else if (!loadPending) {
            loadPending = true;
            handler.post(new TaskRunnable(25, this, uri));
        }
    }

    public void loadNow(Uri uri) {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            // new String(byte[]) decodes with the platform default charset.
            text = new String(in.readAllBytes());
        } catch (IOException e) {
            // Wrapping lets load and loadNow leave IOException out of their signatures.
            throw new UncheckedIOException(e);
        }
    }
}
