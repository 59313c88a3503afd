package app.camera2

import com.google.common.util.concurrent.ListenableFuture

/** Holds a future; c() gives it. */
class y0_2(val a: ListenableFuture<Any?>) {
    fun c() = a
}
