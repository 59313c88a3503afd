/*
 * Every construction raises the shared active and total counters, and logCounts writes counts it
 * is given to the debug log with this instance. Each instance also carries a lock, a closed flag,
 * a use count and a termination future.
 */
package app.camera2;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface whose termination is awaited; counts the surfaces made and still active.
 */
public final class ManagedSurface {
    /**
     * The counters are static and atomic, so constructions on any thread are all counted. Nothing
     * in this class lowers totalCount.
     */
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final SettableFuture<Void> terminationFuture = SettableFuture.create();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public ManagedSurface() {
        activeCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    public void logCounts(int active, int total, String what) {
        support.Logger.debug("DeferrableSurface", what + " " + this + " [active: " + active + ", total: " + total + "]");
    }
}
