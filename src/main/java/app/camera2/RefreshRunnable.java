/*
 * Runs one step of a retried camera refresh for a CameraPresenceMonitor. Mode 0 only re-posts
 * itself as mode 1 on the monitor's executor. Mode 1 fires the refresh callback and asks the
 * monitor to schedule the next attempt with one fewer retry.
 */
package app.camera2;

import java.util.List;

public final class RefreshRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final CameraPresenceMonitor monitor = this.owner;
                final int retries = this.attemptsLeft;
                monitor.executor.execute(new RefreshRunnable(monitor, this.cameras, retries, 1));
                return;
            }
            default: {
                final CameraPresenceMonitor monitor = this.owner;
                final List oldCameraList = this.cameras;
                final int retries = this.attemptsLeft;
                // Ends the chain when the monitor is inactive or its camera list has changed since
                // this attempt was scheduled, so a stale attempt does nothing.
                if (!monitor.active.get() || !monitor.cameras.equals(oldCameraList)) {
                    return;
                } else {
                    support.Logger.debug("CameraPresencePrvdr", "Triggering refresh. Attempts left: " + retries);
                    shared.CallbackHolder refreshSignal = monitor.refreshHandle;
                    if (refreshSignal != null) {
                        refreshSignal.refresh();
                    }
                    this.owner.scheduleRefresh(retries - 1, oldCameraList);
                    return;
                }
            }
        }
    }

    /**
     * 0 selects the re-post step, and any other value selects the refresh step.
     */
    public final int mode;
    public final CameraPresenceMonitor owner;
    public final List cameras;
    public final int attemptsLeft;

    public RefreshRunnable(CameraPresenceMonitor owner, final List list, final int attemptsLeft, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.cameras = list;
        this.attemptsLeft = attemptsLeft;
    }
}
