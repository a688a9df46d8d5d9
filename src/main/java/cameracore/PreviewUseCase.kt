/*
 * The use case whose capture type is preview.
 */
package cameracore

import usecases.UseCaseKind

class PreviewUseCase : CameraUseCase(UseCaseKind.PREVIEW)
