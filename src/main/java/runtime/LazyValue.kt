package runtime

// A value its initializer makes on the first read.
class LazyValue<T>(initializer: () -> T) {
    private val made by lazy(initializer)

    fun getValue() = made
}
