/*
 * Holds one camera id, which CameraCallbackForwarder matches against availability changes.
 */
package app.flow

import android.hardware.camera2.CameraManager
import app.threads.CameraThreads

class CameraDeviceHolder(val cameraId: String, val cameraManager: CameraManager, val threads: CameraThreads)
