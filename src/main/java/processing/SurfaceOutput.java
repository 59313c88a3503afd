/*
 * Wraps one Surface and keeps the close listener handed over when the surface is fetched.
 */
package processing;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An output surface; closeListener is called when it closes.
 */
public final class SurfaceOutput {
    public final Surface surface;
    public java.util.function.Consumer closeListener;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    /**
     * Each call replaces the listener stored by the previous call.
     */
    public Surface getSurface(Executor executor, java.util.function.Consumer closeListener) {
        this.closeListener = closeListener;
        return surface;
    }
}
