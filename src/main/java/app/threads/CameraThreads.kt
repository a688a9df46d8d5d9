package app.threads

import android.os.Handler
import java.util.concurrent.Executor

/** The camera's handler, an executor posting to it (made on first use), and a light [executor]. */
class CameraThreads(private val cameraHandler: Handler, val executor: Executor) {
    val executorLazy = lazy { Executor { cameraHandler.post(it) } }

    fun handler() = cameraHandler
}
