// Stand-in for compiled camera-state predicates: kind 2 holds for a closed state, 4 for any state past unopened.
package lambdas

import app.flow.CameraStateClosed
import app.flow.CameraStateUnopened
import kotlin.coroutines.Continuation

class CameraStatePredicate(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = if (kind == 2) state is CameraStateClosed else state !is CameraStateUnopened
}
