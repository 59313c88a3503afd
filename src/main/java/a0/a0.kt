package a0

/** Each of [backends] is a w.Camera2Backend. */
class CameraBackends(val backends: Map<Any?, Any?>)
