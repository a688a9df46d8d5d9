package camerainfo

import cameracore.SessionRequest
import usecases.FeatureGroup

interface CameraInfoSource {
    val isPreviewStabilizationSupported: Boolean
    val isVideoStabilizationSupported: Boolean

    // May throw CameraUnavailable when the camera cannot be queried.
    fun isGroupSupported(group: FeatureGroup, request: SessionRequest): Boolean
}
