package i

import kotlinx.coroutines.CoroutineScope

/** Holds a suspend action [a] run in a scope. */
class b_2(val a: suspend CoroutineScope.() -> Any?)
