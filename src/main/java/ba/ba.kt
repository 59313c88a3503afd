package ba

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** A deferred [a]: w() awaits it, b() cancels it. */
open class g0_2(val a: Deferred<Any?>) {
    suspend fun w(): Any? = a.await()
    fun b(cause: CancellationException?) = a.cancel(cause)
}

/** A deferred that its owner completes through [c]. */
class o_2(val c: CompletableDeferred<Any?> = CompletableDeferred()) : g0_2(c)

/** Job helpers: e() cancels, d() starts an async block, p() awaits all. */
object c0_2 {
    fun e(job: Job) = job.cancel()

    fun d(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Any?,
        mask: Int,
    ) = g0_2(scope.async(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block))

    suspend fun p(list: List<g0_2>) = list.map { it.a }.awaitAll()
}

/** The scope coroutine that resumes the caller's continuation [c] once it and its children are done. */
@OptIn(InternalCoroutinesApi::class)
class w1_2(context: CoroutineContext, val c: Continuation<Any?>) : AbstractCoroutine<Any?>(context, true, true) {
    override fun onCompleted(value: Any?) = c.intercepted().resume(value)

    override fun onCancelled(cause: Throwable, handled: Boolean) = c.intercepted().resumeWithException(cause)
}
