package n0

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** d() wraps a future so that cancelling the wrapper leaves it running. */
object f_2 {
    fun <T> d(f: ListenableFuture<T>): ListenableFuture<T> = Futures.nonCancellationPropagating(f)
}

/** Future of all results of [list]; unless [all] must succeed, a failed one gives null. */
class i_2(list: List<ListenableFuture<out Any?>>, all: Boolean, val c: Executor) :
    ListenableFuture<List<Any?>> by (if (all) Futures.allAsList(list) else Futures.successfulAsList(list))
