package executors

import java.util.concurrent.Executor

object ExecutorPool {
    val direct: Executor = Executor { it.run() }
}
