/*
 * Turns a camera thread configuration into either a Handler on a new thread or an Executor, and
 * registers a stop task for what it starts with the ResourceRegistry under ResourceKind.THREAD.
 * The thread priority comes from the config in both cases. Each create call with kind 0 starts
 * another HandlerThread. The executor path reuses an executor from the config when one is set and
 * registers nothing for it.
 */
package rtsp.client;

import lifecycle.ResourceRegistry;

import android.os.Handler;
import android.os.HandlerThread;

import settings.CameraThreadConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import deps.ExecutorModule;

// Kind 0 creates the camera handler thread, any other kind the camera executor.
public final class ThreadSupplier implements supply.Factory {

    public final int kind;
    public final CameraThreadConfig config;
    public final ResourceRegistry registry;

    public ThreadSupplier(CameraThreadConfig config, ResourceRegistry registry, int kind) {
        this.kind = kind;
        this.config = config;
        this.registry = registry;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                ExecutorModule executorModule = (ExecutorModule) this.config.executorSettings;
                // Throws NullPointerException if the executor settings are missing, even though
                // this branch reads only the priority.
                executorModule.getClass();
                HandlerThread handlerThread = new HandlerThread("CXCP-Camera-H", this.config.threadPriority);
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                handlerThread.start();
                // Kind 0 makes the quitter also wait up to 1000 ms for the thread to end when run.
                HandlerThreadQuitter handlerThreadQuitter = new HandlerThreadQuitter(handlerThread, 0);
                this.registry.register(lifecycle.ResourceKind.THREAD, handlerThreadQuitter);
                return new Handler(handlerThread.getLooper());
            default:
                Executor executor = ((ExecutorModule) this.config.executorSettings).executor;
                if (executor == null) {
                    threads.ThreadName threadName = threads.ThreadNames.child(threads.ThreadNames.ROOT, "CXCP-Camera-E");
                    // A single-thread pool whose threads use the configured priority and a name
                    // derived from ROOT with "CXCP-Camera-E".
                    executor = Executors.newFixedThreadPool(1, new threads.PriorityThreadFactory(this.config.threadPriority, threadName));
                    tasks.SwitchRunnable shutdownTask = new tasks.SwitchRunnable(6, executor);
                    // Only an executor created here is registered; a configured executor is
                    // returned without any registration.
                    this.registry.register(lifecycle.ResourceKind.THREAD, shutdownTask);
                }
                return executor;
        }
    }

}
