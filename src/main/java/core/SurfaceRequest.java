/*
 * Records a requested surface resolution and whether the request is primary. provideSurface stores
 * the surface together with the executor and release listener given with it. The info listener,
 * its executor and the pending info are kept alongside.
 */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Asks for a surface of a resolution; keeps the surface provided and the transformation info.
 */
public final class SurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    public final Object lock = new Object();
    public java.util.function.Consumer infoListener;
    public Executor infoExecutor;
    /**
     * Holds the latest transformation info set from outside, for example by
     * media.CallbackDispatcher type 7.
     */
    public TransformationInfo pendingInfo;
    public Surface surface;
    public Executor surfaceExecutor;
    public java.util.function.Consumer releaseListener;

    public SurfaceRequest(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
    }

    /**
     * Each call replaces the previous surface, executor and release listener.
     */
    public void provideSurface(Surface surface, Executor executor, java.util.function.Consumer releaseListener) {
        this.surface = surface;
        this.surfaceExecutor = executor;
        this.releaseListener = releaseListener;
    }
}
