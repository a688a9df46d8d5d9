/*
 * The use case whose capture type is image analysis.
 */
package cameracore

import usecases.UseCaseKind

class AnalysisUseCase : CameraUseCase(UseCaseKind.IMAGE_ANALYSIS)
