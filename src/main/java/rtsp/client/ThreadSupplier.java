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
    public final CameraThreadConfig target;
    public final ResourceRegistry dispatcher;

    public ThreadSupplier(CameraThreadConfig target, ResourceRegistry dispatcher, int kind) {
        this.kind = kind;
        this.target = target;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                CameraThreadConfig self0 = this.target;
                ExecutorModule executorModule = (ExecutorModule) self0.executorSettings;
                // Null check. A null executorSettings throws here, before any thread is started.
                executorModule.getClass();
                HandlerThread handlerThread = new HandlerThread("CXCP-Camera-H", self0.threadPriority);
                // The thread is started before getLooper is called, because
                // HandlerThread.getLooper returns null for a thread that has not been started.
                handlerThread.start();
                lifecycle.ResourceKind threadKind = lifecycle.ResourceKind.THREAD;
                HandlerThreadQuitter handlerThreadQuitter = new HandlerThreadQuitter(handlerThread, 0);
                this.dispatcher.register(threadKind, handlerThreadQuitter);
                return new Handler(handlerThread.getLooper());
            default:
                CameraThreadConfig self1 = this.target;
                Executor executor = ((ExecutorModule) self1.executorSettings).executor;
                // A caller-supplied executor is returned as is and never registered for shutdown.
                // Only the single-thread pool created here is registered.
                if (executor == null) {
                    threads.ThreadName threadName = threads.ThreadNames.child(threads.ThreadNames.ROOT, "CXCP-Camera-E");
                    int priority = self1.threadPriority;
                    executor = Executors.newFixedThreadPool(1, new threads.PriorityThreadFactory(priority, threadName));
                    executor.getClass();
                    lifecycle.ResourceKind executorKind = lifecycle.ResourceKind.THREAD;
                    tasks.SwitchRunnable shutdownTask = new tasks.SwitchRunnable(6, executor);
                    this.dispatcher.register(executorKind, shutdownTask);
                }
                return executor;
        }
    }

}
