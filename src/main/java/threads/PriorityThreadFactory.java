package threads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads with the given name that run at the given Android thread priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadName name;

    public PriorityThreadFactory(int priority, ThreadName name) {
        this.priority = priority;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, name.value);
    }
}
