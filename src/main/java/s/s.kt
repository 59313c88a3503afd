package s

import a9.r0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean

/** A use-case group. */
class e1_2(val attachedSurfaceProcessor: AttachedSurfaceProcessor, val surfaceManager: Lazy<UseCaseSurfaceManager>)

/** [e] lets it be taken once, a() gives the object to close. */
class AttachedSurfaceProcessor(val b: Any?) {
    val e = q_2()

    fun a() = b
}

/** a() is true the first time only. */
class q_2 : AtomicBoolean() {
    fun a() = compareAndSet(false, true)
}

/** [c] its closer, [h_2] its session, [stopping] set once stopping; e() completes [stopping]. */
class UseCaseSurfaceManager(val c: r0_2) {
    val lock = Any()
    var job: Job? = null
    var h_2: Any? = null
    var stopping: CompletableDeferred<Unit>? = null

    fun e() {
        stopping!!.complete(Unit)
    }
}
