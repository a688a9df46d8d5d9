package app.loader

// Holds the surfaces no longer in use; closeAll() closes them all.
class InactiveSurfaceCloser {
    val surfaces = ArrayList<AutoCloseable>()

    fun closeAll() {
        surfaces.forEach { it.close() }
        surfaces.clear()
    }
}
