package app.camera

/**
 * Вызывает c() у [coroutine] и возвращает y.e, обёрнутый вокруг него.
 */
class ShutdownRunner {
    val coroutine = ka.b_2()
    suspend fun run(): y.e {
        // c() finishes before the y.e wrapper is built, so the returned y.e always holds the
        // object c() was called on.
        coroutine.c()
        return y.e(coroutine)
    }
}
