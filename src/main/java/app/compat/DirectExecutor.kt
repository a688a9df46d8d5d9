package app.compat

import java.util.concurrent.Executor

// The direct executor: runs each task on the calling thread.
object DirectExecutor {
    fun create(): Executor = Executor { it.run() }
}
