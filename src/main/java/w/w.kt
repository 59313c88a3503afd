package w

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** [a] holds its scope, [b] its job; [c] is set once it is shut down. */
class Camera2Backend(val a: g1_2, val b: g2_2) {
    var c = false
}

/** Holds a backend's scope. */
class g1_2(val a: CoroutineScope)

/** Holds a backend's job. */
class g2_2(val e: Job)

/** Camera state. */
sealed class CameraState

/** Opened. */
object x1_2 : CameraState()

/** Closed; [a] the state before. */
class w1_2(val a: CameraState?) : CameraState()

/** Failed with [i]. */
class v1_2(val i: Throwable?) : CameraState()

/** Opening. */
object e2_2 : CameraState()

/** Camera with state flow [u]; a() closes it ([c]). */
class h(val u: Flow<CameraState>) {
    var c = false

    fun a() {
        c = true
    }
}

/** Result of opening a camera: value [a] or error [b]; [c] tells which. */
class w2_2(val a: Any?, val b: Any?, val c: Int)

/** Camera [a] whose closer [d] runs once it is closed. */
class a_2(val a: h, val d: a9.r0_2)

/** Target whose runner [h0] runs blocks made for it; its block sets [c]. */
class v0_2(val h0: r_2) {
    var c = false
}

/** Runs blocks. */
class r_2 {
    fun a(block: () -> Unit) = block()
}

/** Holds a [pending] deferred. */
class d2(val pending: Deferred<*>)
