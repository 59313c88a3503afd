/*
 * Acts as a completion callback for one request: accept releases the request's SurfaceTexture and
 * Surface and then lowers the owning SurfaceProcessor's pendingFrames count.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Releases a request's texture and surface once it is done with them.
 */
public final class SurfaceCleanup implements java.util.function.Consumer {
    public final SurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceCleanup(SurfaceProcessor processor, core.SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.release();
        surface.release();
        // pendingFrames is shared with the processor, so each accept call lowers it by exactly
        // one.
        processor.pendingFrames--;
    }
}
