/*
 * OFF is supported on any camera. PREVIEW and ON need the camera to report preview or video
 * stabilization support, respectively. The session request plays no part in the answer.
 */
package features

import camerainfo.CameraInfoSource
import cameracore.SessionRequest
import groupfeature.GroupableFeature
import stabilization.StabilizationMode

data class StabilizationFeature(val mode: StabilizationMode) : GroupableFeature {
    override fun type() = FeatureType.VIDEO_STABILIZATION

    override fun isSupported(request: SessionRequest, camera: CameraInfoSource) = when (mode) {
        StabilizationMode.OFF -> true
        StabilizationMode.PREVIEW -> camera.isPreviewStabilizationSupported
        StabilizationMode.ON -> camera.isVideoStabilizationSupported
    }
}
