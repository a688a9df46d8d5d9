package camerainfo

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import app.platform.TaggedAdapter
import cameracore.SessionRequest
import groupfeature.GroupableFeature
import usecases.FeatureGroup

// One camera as Camera2 describes it. A feature group is supported when each of its features has a
// use case of the request to act on.
class Camera2InfoSource(override val characteristics: CameraCharacteristics) : CameraInfoSource {
    private fun hasStabilization(mode: Int) =
        characteristics[CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES]?.contains(mode) == true

    override val isPreviewStabilizationSupported
        get() = hasStabilization(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION)

    override val isVideoStabilizationSupported
        get() = hasStabilization(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON)

    override fun isGroupSupported(group: FeatureGroup, request: SessionRequest) =
        group.features.all { TaggedAdapter.resolveUseCaseConfig(it as GroupableFeature, request.useCases) == null }
}
