package app.flow

import android.hardware.camera2.CameraDevice

/** A camera device state change, as CameraDevice.StateCallback reports it. */
abstract class CameraEvent(val device: CameraDevice)
