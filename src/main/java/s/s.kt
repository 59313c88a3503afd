package s

import a9.r0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean

/** Use-case group: [a] its attached processor, [i] its surface manager. */
class e1_2(val a: p_2, val i: Lazy<UseCaseSurfaceManager>)

/** Attached processor: [e] lets it be taken once, a() gives the object to close. */
class p_2(val b: Any?) {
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
