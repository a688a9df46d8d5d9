/*
 * Holds one shared executor, made by DirectExecutor.create when the object is first accessed.
 */
package executors

import app.compat.DirectExecutor
import java.util.concurrent.Executor

object ExecutorPool {
    val direct: Executor = DirectExecutor.create()
}
