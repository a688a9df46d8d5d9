/*
 * Carries an opened device; handleOpen makes it the dispatcher's current device.
 */
package app.flow

import android.hardware.camera2.CameraDevice

class CameraOpenEvent(device: CameraDevice) : CameraEvent(device)
