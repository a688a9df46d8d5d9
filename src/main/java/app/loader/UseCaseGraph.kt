package app.loader

// A use-case camera's graph, closed once through its closeGuard.
class UseCaseGraph(private val graph: AutoCloseable) {
    val closeGuard = CloseGuard()

    fun cameraGraph() = graph
}
