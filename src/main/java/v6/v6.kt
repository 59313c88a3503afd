package v6

import android.util.Log
import ba.w1_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.await

/** Log level checks: e(tag) for debug, i() for warnings on "CXCP". */
object i0_2 {
    fun e(tag: String) = Log.isLoggable(tag, Log.DEBUG)

    fun i() = Log.isLoggable("CXCP", Log.WARN)
}

/** Starts a block undispatched in a scope coroutine; the coroutine hands its result to the caller. */
object s9_2 {
    fun a(coroutine: w1_2, flag: Boolean, receiver: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Any? {
        val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, coroutine) }
        if (result.getOrNull() !== COROUTINE_SUSPENDED) coroutine.resumeWith(result)
        return COROUTINE_SUSPENDED
    }
}

/** The direct executor. */
object ya {
    fun a() = MoreExecutors.directExecutor()
}

/** Awaits a future. */
object d0_2 {
    suspend fun a(f: ListenableFuture<*>): Any? = f.await()
}
