package app.flow

import app.camera.ProcessingCallback
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each item: mode 1 to a ProcessingCallback, mode 4 to a CameraStreamSession's state. */
class ForwardingCollector(private val mode: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            1 -> (target as ProcessingCallback).process(value)
            4 -> (target as CameraStreamSession).cameraState.value = value
            else -> error("Unknown forwarding mode $mode")
        }
    }
}
