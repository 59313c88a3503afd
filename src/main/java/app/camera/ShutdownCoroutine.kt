/*
 * Runs one suspending shutdown or wait step, chosen by the integer kind, against a target whose
 * type depends on that kind. execute() casts target to the type its branch expects, so a
 * mismatched pair throws ClassCastException. Most branches return Unit, while a few return their
 * own value. Two branches keep state shared with other callers: a surface manager's stopping
 * deferred under its lock, and a camera's c flag under camera.a.
 */
package app.camera

import a9.u0_2
import android.util.Log
import com.google.common.util.concurrent.Futures
import ea.r0_2
import app.camera2.n1_2
import app.camera2.y0_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.guava.await
import s.e1_2
import w.d2
import w.e2_2
import w.v0_2
import w.v1_2
import w.w1_2
import w.w2_2
import w.x1_2

/**
 * Приостанавливаемое действие над [target]; какое именно, задаёт [kind].
 */
class ShutdownCoroutine(
    // Номер действия
    val kind: Int,
    // Объект, над которым выполняется действие.
    val target: Any?,
) {
    /**
     * Kinds 3, 7, 9, 10 and 11 return the value their branch produces. Kind 2 can return null
     * early, kind 12 can return Unit early, and all other paths fall through to Unit.
     */
    suspend fun execute(): Any? {
        // Any kind outside 0 to 12 goes to the else branch, which treats target as a z.m_2.
        when (kind) {
            0 -> {
                val target = target as a0.CameraBackends
                Log.d("CXCP", "CameraBackends#shutdown")
                // Each backend's job is cancelled before its shutdown is started. awaitAll() gets
                // the full list only after the loop ends.
                val list = ArrayList<Deferred<Any?>>(target.backends.size)
                for (entry in target.backends.entries) {
                    val value = entry.value as w.Camera2Backend
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    value.b.e.cancel()
                    list.add(value.a.a.async(block = c8.b_2(value, null, 12)))
                }
                // The jobs run concurrently. awaitAll resumes only when every deferred has
                // completed and rethrows the first failure if any of them fails.
                list.awaitAll()
            }

            1 -> {
                val target = target as a6.d_2
                target.a(fa.q_2.X)
            }

            2 -> {
                val target = target as e1_2
                if (Log.isLoggable("CXCP", Log.DEBUG)) {
                    Log.d("CXCP", "Closing $target")
                }

                val attachedSurfaceProcessor = target.attachedSurfaceProcessor
                // Closing happens only when e.a() returns true. Otherwise the branch goes straight
                // on to stopping the surface manager.
                if (attachedSurfaceProcessor.e.a()) {
                    when (val obj = attachedSurfaceProcessor.a()) {
                        is AutoCloseable -> obj.close()
                        is ExecutorService -> if (obj != ForkJoinPool.commonPool()) {
                            var terminated = obj.isTerminated
                            if (!terminated) {
                                var restoreInterrupt = false
                                obj.shutdown()
                                // Waits in one-day slices until the executor reports termination.
                                // The first interrupt calls shutdownNow once, and any later
                                // interrupt just retries the wait.
                                while (!terminated) {
                                    try {
                                        terminated = obj.awaitTermination(
                                            1L, TimeUnit.DAYS
                                        )
                                    } catch (e: InterruptedException) {
                                        if (!restoreInterrupt) {
                                            obj.shutdownNow()
                                            restoreInterrupt = true
                                        }
                                    }
                                }
                                // Re-sets the thread's interrupt flag that the caught
                                // InterruptedException cleared, so the caller still sees the
                                // interrupt.
                                if (restoreInterrupt) {
                                    Thread.currentThread().interrupt()
                                }
                            }
                        }
                        else -> {
                            // Any other object type calls n2.y_2.c() and returns null, so the
                            // surface manager is not stopped on this path.
                            n2.y_2.c()
                            return null
                        }
                    }

                }
                val surfaceManager = target.surfaceManager.value
                // The stop is started only once. A later call finds stopping already set and
                // reuses that same deferred, so every caller waits on it.
                val obj = synchronized(surfaceManager.lock) {
                    val stopping =
                        surfaceManager.stopping
                    if (stopping != null) {
                        if (Log.isLoggable("CXCP", Log.WARN)) {
                            Log.w(
                                "CXCP",
                                "UseCaseSurfaceManager is already stopping!",
                            )
                        }
                        stopping
                    } else {
                        val job =
                            surfaceManager.job
                        job?.cancel(null)

                        surfaceManager.c.b()
                        surfaceManager.h_2 = null
                        val deferred =
                            CompletableDeferred<Unit>()
                        // stopping is set inside the lock before e() runs, so a concurrent call
                        // already sees the stop as in progress.
                        surfaceManager.stopping = deferred
                        surfaceManager.e()
                        deferred
                    }
                }
                // Suspends until the shared deferred is completed. This branch creates it but
                // never completes it itself.
                obj.await()
            }

            3 -> {
                val target = target as List<y0_2>
                val list =
                    target.map {
                        // Wrapping each future means cancelling the combined future does not
                        // cancel the individual futures.
                        Futures.nonCancellationPropagating(it.c())
                    }
                val request =
                    Futures.successfulAsList(list)
                return request.await()
            }

            4 -> {
                val target = target as w.a_2
                val u = target.a.u
                val predicate = r0_2(2, null, 2)
                // Suspends until the flow emits a value that matches the predicate. d.b() runs
                // only after that, and first throws NoSuchElementException if the flow ends
                // without a match.
                u.first(predicate)
                target.d.b()
            }

            5 -> {
                val target = target as v0_2
                val h0 = target.h0

                val t = ea.y_2(3, target)
                h0.a(t)
            }

            6 -> {
                val target = target as d2
                val pending = target.pending
                pending.await()
                // After pending completes, the branch waits another 2000 ms before returning Unit.
                delay(2000L)
            }

            7 -> {
                val target = target as w.h
                val u = target.u
                val predicate = r0_2(2, null, 4)
                // x1_2 yields w2_2 wrapping target. w1_2 and v1_2 call a() first and carry the
                // previous state or the exception. e2_2 is logged as unexpected and yields null.
                return when (val cs = u.first(predicate)) {
                    is x1_2 -> w2_2(target, null, 2)
                    is w1_2 -> {
                        // Each non-x1_2 state calls target.a() before building its result.
                        target.a()
                        val previousCameraState = cs.a
                        w2_2(null, previousCameraState, 1)
                    }

                    is v1_2 -> {
                        target.a()
                        val exception = cs.i
                        w2_2(null, exception, 1)
                    }

                    is e2_2 -> {
                        target.a()
                        n2.y_2.k("Unexpected CameraState: ", cs)
                        null
                    }
                }
            }

            8 -> {
                val target = target as u0_2
                u0_2.a(target)
            }

            9 -> {
                val target = target as i.b_2
                val block = c8.b_2(target, null, 15)
                // coroutineScope waits for every child the block starts and returns the block's
                // own result.
                return coroutineScope(block)
            }

            // Kind 10 invokes target as a suspend function, and kind 11 awaits target, rethrowing
            // its failure.
            10 -> return (target as suspend () -> Any?)()
            11 -> return (target as Deferred<*>).await()
            12 -> {
                val camera = target as n1_2

                // The 1000 ms delay comes before the lock is taken. The check therefore sees the
                // values of c and b as they stand after the pause.
                delay(1000)
                synchronized(camera.a) {
                    // If c is already true or b is nonzero, the branch returns Unit early. Setting
                    // c inside the lock means only one call clears f and reaches camera.e.b().
                    if (camera.c ||
                        camera.b != 0
                    ) return Unit

                    camera.f = null
                    camera.c = true
                }
                // Called outside the lock, after c has been set.
                camera.e.b()
            }

            else -> {
                // Both a and b are optional, and k() is called only on the ones that are non-null.
                val target = target as z.m_2
                val a = target.a
                a?.k()
                val b = target.b
                b?.k()
            }
        }

        return Unit
    }
}
