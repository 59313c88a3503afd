package ea

import kotlin.coroutines.Continuation
import w.e2_2
import w.v0_2
import w.w1_2

/** Camera-state predicate: kind 2 accepts a closed state, kind 4 any state but opening. */
class r0_2(arity: Int, continuation: Continuation<*>?, val b: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(p: Any?) = if (b == 2) p is w1_2 else p !is e2_2
}

/** Block made for a target: kind 3 marks its w.v0_2 target [b] done. */
class y_2(val a: Int, val b: Any?) : () -> Unit {
    override fun invoke() {
        (b as v0_2).c = true
    }
}
