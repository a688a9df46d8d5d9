/*
 * Base use case, tagged with the capture type each subclass fixes.
 */
package cameracore

import usecases.UseCaseKind

open class CameraUseCase(val captureType: UseCaseKind)
