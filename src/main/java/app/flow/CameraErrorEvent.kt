/*
 * Carries a device and error code; handleError records the code, then disconnects.
 */
package app.flow

import android.hardware.camera2.CameraDevice

class CameraErrorEvent(device: CameraDevice, val error: Int) : CameraEvent(device)
