package a0

/** Camera backends [c], each a w.g0_2. */
class c_2(val c: Map<Any?, Any?>)
