/*
 * The use case whose capture type is image capture.
 */
package cameracore

import usecases.UseCaseKind

class CaptureUseCase : CameraUseCase(UseCaseKind.IMAGE_CAPTURE)
