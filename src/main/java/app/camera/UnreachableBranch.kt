package app.camera

// Throws for when-branches that no value should reach.
object UnreachableBranch {
    fun noneMatched(): Nothing = throw NoWhenBranchMatchedException()

    fun unexpected(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}
