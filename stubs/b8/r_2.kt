// Stand-in for compiled scope lambdas: kind 11 waits out a Camera2 backend's cancelled device work, 14 runs an a5.w_2 block.
package b8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

class r_2(private val target: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        11 -> (target as camerapipe.Camera2Backend).deviceManager.scope.coroutineContext[Job]?.join()
        else -> (target as a5.w_2).a(scope)
    }
}
