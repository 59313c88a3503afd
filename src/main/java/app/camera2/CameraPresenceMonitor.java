/*
 * Retries a camera-list refresh on a handler. scheduleRefresh posts a RefreshRunnable, which
 * carries the camera list and the number of attempts left, to run after a fixed delay. The
 * executor, refresh callback, active flag and cameras field are held alongside it.
 */
package app.camera2;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches the list of cameras and retries a refresh while it stays the same.
 */
public final class CameraPresenceMonitor {
    private static final long RETRY_DELAY_MS = 500L;

    public final Executor executor;
    public final Handler handler;
    public final shared.CallbackHolder refreshHandle;
    public final AtomicBoolean active = new AtomicBoolean(true);
    public List cameras;

    public CameraPresenceMonitor(Executor executor, Handler handler, shared.CallbackHolder refreshHandle) {
        this.executor = executor;
        this.handler = handler;
        this.refreshHandle = refreshHandle;
    }

    public final void scheduleRefresh(int attemptsLeft, List cameras) {
        // With attemptsLeft at 0 or below, nothing is posted, and this ends the retries.
        if (attemptsLeft > 0) {
            handler.postDelayed(new RefreshRunnable(this, cameras, attemptsLeft, 0), RETRY_DELAY_MS);
        }
    }
}
