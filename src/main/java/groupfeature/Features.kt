/*
 * Each feature reads one CameraCharacteristics key and answers false when the camera lacks that
 * key, through the "?.… == true" pattern. The session request is ignored. Data-class equality
 * makes two features with the same value equal.
 */
package groupfeature

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.MediaRecorder
import android.util.Range
import android.util.Size
import camerainfo.CameraInfoSource
import cameracore.SessionRequest
import features.FeatureType

// The feature kinds besides stabilization (features.StabilizationFeature); each is supported when
// the camera's characteristics list its value.
data class ImageFormatFeature(val format: Int) : GroupableFeature {
    override fun type() = FeatureType.IMAGE_FORMAT

    override fun isSupported(request: SessionRequest, camera: CameraInfoSource) =
        camera.characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]?.isOutputSupportedFor(format) == true
}

data class DynamicRangeFeature(val profile: Long) : GroupableFeature {
    override fun type() = FeatureType.DYNAMIC_RANGE

    /**
     * STANDARD is accepted even on a camera that reports no dynamic range profiles.
     */
    override fun isSupported(request: SessionRequest, camera: CameraInfoSource) = profile == DynamicRangeProfiles.STANDARD ||
        camera.characteristics[CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES]?.supportedProfiles?.contains(profile) == true
}

data class FpsRangeFeature(val range: Range<Int>) : GroupableFeature {
    override fun type() = FeatureType.FPS_RANGE

    /**
     * The range must equal a listed one exactly; a listed 15..30 does not admit 24..30.
     */
    override fun isSupported(request: SessionRequest, camera: CameraInfoSource) =
        camera.characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]?.contains(range) == true
}

data class RecordingQualityFeature(val size: Size) : GroupableFeature {
    override fun type() = FeatureType.RECORDING_QUALITY

    /**
     * Sizes come from the MediaRecorder outputs and must match exactly; 1920x1080 counts only if
     * listed.
     */
    override fun isSupported(request: SessionRequest, camera: CameraInfoSource) =
        camera.characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            ?.getOutputSizes(MediaRecorder::class.java)?.contains(size) == true
}
