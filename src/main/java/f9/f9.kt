package f9

/** i() fails on a state no branch expects. */
object d_2 {
    fun i() {
        throw NoWhenBranchMatchedException()
    }
}
