package s

import a9.r0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean

/** Use-case group: [a] its attached processor, [i] its surface manager. */
class e1_2(val a: p_2, val i: Lazy<a2_2>)

/** Attached processor: [e] lets it be taken once, a() gives the object to close. */
class p_2(val b: Any?) {
    val e = q_2()

    fun a() = b
}

/** a() is true the first time only. */
class q_2 : AtomicBoolean() {
    fun a() = compareAndSet(false, true)
}

/** Surface manager: [e] its lock, [f] its job, [c] its closer, [h_2] its session, [i] set once stopping; e() completes [i]. */
class a2_2(val c: r0_2) {
    val e = Any()
    var f: Job? = null
    var h_2: Any? = null
    var i: CompletableDeferred<Unit>? = null

    fun e() {
        i!!.complete(Unit)
    }
}
