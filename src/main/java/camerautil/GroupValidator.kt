/*
 * Throws IllegalArgumentException, naming the group and the request's use cases, when the camera
 * does not support that feature group for the request.
 */
package camerautil

import camerainfo.CameraInfoSource
import cameracore.SessionRequest
import usecases.FeatureGroup

object GroupValidator {
    fun validate(camera: CameraInfoSource, request: SessionRequest, group: FeatureGroup) {
        require(camera.isGroupSupported(group, request)) { "$group is not supported with ${request.useCases}" }
    }
}
