/*
 * The use cases and groupable features one camera session is asked to run.
 */
package cameracore

import groupfeature.GroupableFeature

class SessionRequest(val useCases: List<CameraUseCase>, val features: Set<GroupableFeature>)
