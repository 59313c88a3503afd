/*
 * Checks what ThreadSupplier builds and how the shared ResourceRegistry tears it down. Kind 0
 * yields a Handler on a named, live thread that release() stops, and kind 1 yields an executor
 * that release() shuts down unless the module handed one in. A last test shows
 * HandlerThreadQuitter returning while its thread is still busy.
 */
package rtsp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import deps.ExecutorModule;
import lifecycle.ResourceRegistry;
import settings.CameraThreadConfig;

@RunWith(RobolectricTestRunner.class)
public class ThreadSupplierTest {
    /**
     * JUnit makes a new test instance per method, so each test releases only what it registered
     * itself.
     */
    private final ResourceRegistry registry = new ResourceRegistry();

    @Test
    public void handlerThreadRunsUntilReleaseQuitsAndJoinsIt() {
        Handler handler = (Handler) new ThreadSupplier(new CameraThreadConfig(new ExecutorModule(null), 0), registry, 0).create();
        Thread thread = handler.getLooper().getThread();
        assertEquals("CXCP-Camera-H", thread.getName());
        assertTrue(thread.isAlive());

        registry.release();
        // No join happens here, so release() must have stopped the thread before returning.
        assertFalse(thread.isAlive());
    }

    @Test
    public void executorIsMadeAndShutDownOnReleaseUnlessHandedIn() throws Exception {
        ExecutorService made = (ExecutorService) new ThreadSupplier(new CameraThreadConfig(new ExecutorModule(null), 0), registry, 1).create();
        assertEquals("CXCP-Camera-E", made.submit(() -> Thread.currentThread().getName()).get());

        ExecutorService handedIn = Executors.newSingleThreadExecutor();
        // The supplied executor comes back as the same object, so release() leaves it running.
        assertSame(handedIn, new ThreadSupplier(new CameraThreadConfig(new ExecutorModule(handedIn), 0), registry, 1).create());

        registry.release();
        assertTrue(made.isShutdown());
        assertFalse(handedIn.isShutdown());
        // Shuts it down here because nothing else will.
        handedIn.shutdown();
    }

    @Test
    public void quitterOfAnotherKindQuitsWithoutWaiting() throws Exception {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch finish = new CountDownLatch(1);
        new Handler(thread.getLooper()).post(() -> {
            started.countDown();
            try {
                finish.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Waiting here makes sure the thread is blocked inside the task, so a quit that waited
        // would hang on finish.
        started.await();

        new HandlerThreadQuitter(thread, 1).run();
        // run() has returned, yet the task still holds the thread.
        assertTrue(thread.isAlive());
        finish.countDown();
        // The join is bounded at 1000 ms, so a thread that never quits fails the test instead of
        // hanging it.
        thread.join(1000);
        assertFalse(thread.isAlive());
    }
}
