package fa

/** Values sent to a receiver. */
enum class q_2 { X }
