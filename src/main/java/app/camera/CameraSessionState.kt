/*
 * Holds a session snapshot that can be swapped atomically, and a feature-combination query built
 * over this same state.
 */
package app.camera

import app.pipe.FeatureCombinationQuery
import app.session.SessionSnapshot
import java.util.concurrent.atomic.AtomicReference

class CameraSessionState {
    /**
     * Null until a snapshot is stored.
     */
    val sessionRef = AtomicReference<SessionSnapshot?>()
    val featureQuery = FeatureCombinationQuery(this)
}
