package app.loader

// Holds the surfaces no longer in use; b() closes them all.
class InactiveSurfaceCloser {
    val a = ArrayList<AutoCloseable>()

    fun b() {
        a.forEach { it.close() }
        a.clear()
    }
}
