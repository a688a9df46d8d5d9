/*
 * A camera feature that names its FeatureType and checks whether a request and camera support it.
 */
package groupfeature

import camerainfo.CameraInfoSource
import cameracore.SessionRequest
import features.FeatureType

interface GroupableFeature {
    fun type(): FeatureType

    fun isSupported(request: SessionRequest, camera: CameraInfoSource): Boolean
}
