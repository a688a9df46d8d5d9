package app.camera

fun interface ProcessingCallback {
    fun process(item: Any?)
}
