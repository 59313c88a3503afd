package settings;

import deps.ExecutorModule;

/**
 * Where camera work runs and at which thread priority.
 */
public final class CameraThreadConfig {
    public final ExecutorModule executorSettings;
    public final int threadPriority;

    public CameraThreadConfig(ExecutorModule executorSettings, int threadPriority) {
        this.executorSettings = executorSettings;
        this.threadPriority = threadPriority;
    }
}
