/*
 * Looks up the system CameraManager through the given context each time get is called.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraManager

class CameraManagerProvider(private val context: Context) {
    fun get() = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
}
