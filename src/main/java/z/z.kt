package z

/** Target of two parts [a] and [b], either may be missing. */
class m_2(val a: n_2?, val b: n_2?)

/** Part: k() ends it ([a]). */
class n_2 {
    var a = false

    fun k() {
        a = true
    }
}
