// Stand-in for CameraX's deferred releaser: its target e is torn down once (b), not while in use (a > 0); f is the pending release job.
package i0

import kotlinx.coroutines.Job

class m1_2(val e: Any?) {
    var a = 0
    var b = false
    val c = Any()
    var f: Job? = null
}
