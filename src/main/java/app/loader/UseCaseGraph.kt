package app.loader

// A use-case camera's graph, closed once through its guard e.
class UseCaseGraph(private val graph: AutoCloseable) {
    val e = CloseGuard()

    fun a() = graph
}
