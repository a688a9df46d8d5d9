package app.camera

// Throws for when-branches that no value should reach.
object q_2 {
    fun c(): Nothing = throw NoWhenBranchMatchedException()

    fun q(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}
