package camerainfo

import android.hardware.camera2.CameraCharacteristics
import cameracore.SessionRequest
import usecases.FeatureGroup

interface CameraInfoSource {
    val characteristics: CameraCharacteristics
    val isPreviewStabilizationSupported: Boolean
    val isVideoStabilizationSupported: Boolean

    // May throw CameraUnavailable when the camera cannot be queried.
    fun isGroupSupported(group: FeatureGroup, request: SessionRequest): Boolean
}
