/*
 * Drives ShutdownCoroutine one kind at a time under Robolectric. Each test builds the target that
 * kind takes and then checks the side effects or the returned value. The run helper blocks in
 * runBlocking until execute returns and gives back its result, so every assertion sees finished
 * work.
 */
package app.camera

import a9.r0_2
import app.camera2.n1_2
import app.camera2.y0_2
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executors
import java.util.concurrent.ForkJoinPool
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import w.*

@RunWith(RobolectricTestRunner::class)
class ShutdownCoroutineTest {
    private fun run(kind: Int, target: Any?) = runBlocking { ShutdownCoroutine(kind, target).execute() }

    @Test fun shutsBackendsDown() {
        val backends = List(2) { Camera2Backend(g1_2(CoroutineScope(Dispatchers.Default)), g2_2(Job())) }
        // Kind 0 is expected to set each backend's c flag and cancel its job.
        run(0, a0.CameraBackends(backends.associateBy { it }))
        backends.forEach { assertTrue(it.c && it.b.e.isCancelled) }
    }

    @Test fun sendsX() {
        val d = a6.d_2()
        run(1, d)
        assertEquals(fa.q_2.X, d.b)
    }

    @Test fun closesAttachedAndStopsOnce() {
        val pool = Executors.newSingleThreadExecutor()
        val m = s.UseCaseSurfaceManager(r0_2()).apply { job = Job() }
        val g = s.e1_2(s.AttachedSurfaceProcessor(pool), lazyOf(m))
        // The second run on the same group must not stop it again: the closer's a stays 1, and a
        // CXCP log line reports that the manager is already stopping.
        run(2, g)
        run(2, g)
        assertTrue(pool.isTerminated && m.job!!.isCancelled && m.stopping!!.isCompleted)
        assertEquals(1, m.c.a)
        assertTrue(ShadowLog.getLogsForTag("CXCP").any { it.msg == "UseCaseSurfaceManager is already stopping!" })
        var closed = false
        // An AutoCloseable is closed, while the shared common pool must not be shut down.
        run(2, s.e1_2(s.AttachedSurfaceProcessor(AutoCloseable { closed = true }), lazyOf(s.UseCaseSurfaceManager(r0_2()))))
        run(2, s.e1_2(s.AttachedSurfaceProcessor(ForkJoinPool.commonPool()), lazyOf(s.UseCaseSurfaceManager(r0_2()))))
        assertTrue(closed && !ForkJoinPool.commonPool().isShutdown)
        val other = s.UseCaseSurfaceManager(r0_2())
        // A target that is neither an executor nor closeable gives null and leaves stopping unset.
        assertNull(run(2, s.e1_2(s.AttachedSurfaceProcessor("other"), lazyOf(other))))
        assertNull(other.stopping)
    }

    @Test fun gathersResults() {
        val ok = y0_2(Futures.immediateFuture(1))
        val bad = y0_2(Futures.immediateFailedFuture(Exception()))
        // A failed future gives null in its place and does not fail the whole list.
        assertEquals(listOf(1, null), run(3, listOf(ok, bad)))
    }

    @Test fun waitsForCameraState() {
        val closer = r0_2()
        // Kind 4 waits until the flow reaches a closed state and then runs the closer once.
        run(4, a_2(h(flowOf(x1_2, w1_2(x1_2))), closer))
        assertEquals(1, closer.a)
        val opened = h(flowOf(e2_2, x1_2))
        assertSame(opened, (run(7, opened) as w2_2).a)
        val closed = h(flowOf(w1_2(e2_2)))
        assertSame(e2_2, (run(7, closed) as w2_2).b)
        val e = Exception()
        val failed = h(flowOf(v1_2(e)))
        assertSame(e, (run(7, failed) as w2_2).b)
        // Kind 7 closes the camera whenever it fails or ends closed, and leaves an opened camera
        // open.
        assertTrue(failed.c && closed.c && !opened.c)
    }

    @Test fun runsBlockAndWaitsPending() {
        val t = v0_2(r_2())
        run(5, t)
        assertTrue(t.c)
        val start = System.currentTimeMillis()
        run(6, d2(CompletableDeferred(Unit)))
        // Kind 6 takes at least 2000 ms even when the deferred is already complete.
        assertTrue(System.currentTimeMillis() - start >= 2000)
    }

    @Test fun runsActions() {
        var ran = false
        run(8, a9.u0_2 { ran = true })
        assertTrue(ran)
        runBlocking {
            val outer = coroutineContext[Job]
            // The block must run in a Job other than the caller's.
            val r = ShutdownCoroutine(9, i.b_2 { delay(10); coroutineContext[Job] !== outer }).execute()
            assertEquals(true, r)
        }
    }

    @Test fun returnsResults() {
        assertEquals(1, run(10, suspend { 1 }))
        assertEquals(2, run(11, CompletableDeferred(2)))
    }

    @Test fun closesUnusedCamera() {
        val free = n1_2(r0_2()).apply { f = "device" }
        val used = n1_2(r0_2()).apply { b = 1 }
        val closed = n1_2(r0_2()).apply { c = true }
        // Four concurrent runs, two of them on the same free camera, must close it only once and
        // clear its device, and must leave the used and closed cameras alone.
        runBlocking { listOf(free, used, closed, free).map { launch { ShutdownCoroutine(12, it).execute() } } }
        assertTrue(free.c && free.f == null)
        assertEquals(listOf(1, 0, 0), listOf(free, used, closed).map { it.e.a })
    }

    @Test fun endsBothParts() {
        val a = z.n_2()
        // A missing second part must not stop the first from being ended.
        run(13, z.m_2(a, null))
        assertTrue(a.a)
    }
}
