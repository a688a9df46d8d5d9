/*
 * Tells whether a camera use case's capture type is video capture.
 */
package camerautil

import cameracore.CameraUseCase
import usecases.UseCaseKind

object UseCaseChecks {
    fun isVideoCapture(useCase: CameraUseCase) = useCase.captureType == UseCaseKind.VIDEO_CAPTURE
}
