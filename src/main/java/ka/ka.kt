package ka

/** Coroutine whose work c() does; [a] is set once done. */
class b_2 {
    var a = false

    suspend fun c() {
        a = true
    }
}
