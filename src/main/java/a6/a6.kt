package a6

/** Receiver: a() keeps the value in [b]. */
class d_2 {
    var b: Any? = null

    fun a(value: Any?) {
        b = value
    }
}
