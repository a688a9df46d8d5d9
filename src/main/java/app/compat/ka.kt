package app.compat

import java.util.concurrent.Executor

// The direct executor: runs each task on the calling thread.
object ka {
    fun a(): Executor = Executor { it.run() }
}
