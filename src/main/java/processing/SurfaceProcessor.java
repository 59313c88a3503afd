/*
 * Gathers what frame processing uses: an executor, a handler, a GL renderer, a map from each
 * SurfaceOutput to its Surface, and a pendingFrames count. It registers as a SurfaceTexture frame
 * listener. SurfaceCleanup lowers pendingFrames after it releases a request's texture and surface.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Takes camera frames for its GL renderer and output surfaces.
 */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Executor executor;
    public final Handler handler;
    public final gl.GlRenderer renderer;
    public final Map<SurfaceOutput, Surface> outputs = new HashMap<>();
    /**
     * SurfaceCleanup.accept lowers this count by one each time it runs.
     */
    public int pendingFrames;

    public SurfaceProcessor(Executor executor, Handler handler, gl.GlRenderer renderer) {
        this.executor = executor;
        this.handler = handler;
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
    }
}
