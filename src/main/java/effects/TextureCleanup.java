/*
 * A Consumer called when a request is done with its resources. It releases the SurfaceTexture and
 * the Surface it was made with, then lowers the processor's pendingFrames by one.
 */
package effects;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Releases a request's texture and surface once it is done with them.
 */
public final class TextureCleanup implements java.util.function.Consumer {
    public final DualProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public TextureCleanup(DualProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // The texture is released first, then the Surface built over it.
        texture.release();
        surface.release();
        processor.pendingFrames--;
    }
}
