package y

/** Wrapper holding a ka.b_2 [a]. */
class e(val a: ka.b_2)
