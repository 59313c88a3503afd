package app.camera2

/** Camera entry: [a] lock, [b] users, [c] closed, [e] its closer, [f] its device. */
class n1_2(val e: a9.r0_2) {
    val a = Any()
    var b = 0
    var c = false
    var f: Any? = null
}
