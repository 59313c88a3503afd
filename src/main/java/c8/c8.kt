package c8

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Suspend block: kind 12 shuts the w.Camera2Backend [a] down, kind 15 runs the i.b_2 [a]. */
class b_2(val a: Any?, continuation: Continuation<*>?, val b: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p: CoroutineScope): Any? {
        if (b == 15) return (a as i.b_2).a(p)
        (a as w.Camera2Backend).c = true
        return Unit
    }
}
