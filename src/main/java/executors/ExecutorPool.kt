package executors

import app.compat.ka
import java.util.concurrent.Executor

object ExecutorPool {
    val direct: Executor = ka.a()
}
