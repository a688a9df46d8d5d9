package app.camera

/** Runs its action on each item handed to it. */
class ProcessingCallback(private val action: (Any?) -> Unit) {
    fun process(item: Any?) = action(item)
}
