package support

// Keeps the latest value an observable delivered.
class LatestValue : ValueConsumer {
    @Volatile
    var value: Any? = null

    override fun accept(value: Any?) {
        this.value = value
    }
}
