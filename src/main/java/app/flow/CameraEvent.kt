package app.flow

import android.hardware.camera2.CameraDevice

/** A camera device state change; the subclasses are the ones CameraDevice.StateCallback reports. */
open class CameraEvent(val device: CameraDevice)
