/*
 * Carries a closed device; CameraEventDispatcher.handleClosed clears its held device on it.
 */
package app.flow

import android.hardware.camera2.CameraDevice

class CameraClosedEvent(device: CameraDevice) : CameraEvent(device)
