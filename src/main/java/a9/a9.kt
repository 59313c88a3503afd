package a9

/** Holds a suspend action [b]; the companion's a() runs it. */
class u0_2(val b: suspend () -> Unit) {
    companion object {
        suspend fun a(target: u0_2) = target.b()
    }
}

/** Closer: b() closes; [a] counts the closes. */
class r0_2 {
    var a = 0

    fun b() {
        a++
    }
}
