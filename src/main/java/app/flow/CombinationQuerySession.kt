/*
 * Turns a GraphConfig into a regular Camera2 SessionConfiguration and asks the device setup about
 * it on the IO dispatcher, wrapping the answer in a CombinationQueryResult for a raw continuation.
 */
package app.flow

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import app.pipe.CombinationQueryResult
import app.pipe.GraphConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks a camera's device setup whether a session config is supported: status 1 yes, 2 no, 0 unknown. */
class CombinationQuerySession(private val setup: CameraDevice.CameraDeviceSetup) {
    fun query(config: GraphConfig, completion: Continuation<Any?>): Any? =
        suspend { withContext(Dispatchers.IO) { CombinationQueryResult(status(config)) } }
            .startCoroutineUninterceptedOrReturn(completion)

    private fun status(config: GraphConfig): Int = try {
        // The outputs of all streams go into one list, each keeping its dynamic range profile; two
        // streams of one and two outputs give three.
        val outputs = config.streams.flatMap { it.outputs }.map { output ->
            OutputConfiguration(output.format, output.size).apply { dynamicRangeProfile = output.dynamicRangeProfile }
        }
        val session = SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputs)
        // An empty parameter map builds no capture request and leaves sessionParameters unset.
        if (config.sessionParameters.isNotEmpty()) {
            val request = setup.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            for ((key, value) in config.sessionParameters) request.set(key as CaptureRequest.Key<Any?>, value)
            session.sessionParameters = request.build()
        }
        if (setup.isSessionConfigurationSupported(session)) 1 else 2
    } catch (e: CameraAccessException) {
        // Camera service failures and setups that cannot answer both map to unknown instead of
        // throwing.
        0
    } catch (e: UnsupportedOperationException) {
        0
    }
}
