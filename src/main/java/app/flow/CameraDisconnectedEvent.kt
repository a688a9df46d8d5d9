/*
 * Carries a disconnected device; handleDisconnected clears the held device and closes it.
 */
package app.flow

import android.hardware.camera2.CameraDevice

class CameraDisconnectedEvent(device: CameraDevice) : CameraEvent(device)
