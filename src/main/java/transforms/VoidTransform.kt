package transforms

// Drops a future's value: a future of any result becomes a future of Void.
object VoidTransform : ValueTransform {
    override fun transform(input: Any?): Any? = null
}
