// Stand-in for CameraX's deferred releaser: its resource is torn down once (released), not while in use (useCount > 0); releaseJob is the pending release job.
package camerax

import kotlinx.coroutines.Job
import teardown.ReleasedResource

class DeferredReleaser(val resource: ReleasedResource) {
    var useCount = 0
    var released = false
    val lock = Any()
    var releaseJob: Job? = null
}
