// Stand-in for compiled scope lambdas: kind 11 waits out a Camera2 backend's cancelled device work, 14 runs a ScopeBlock.
package lambdas

import camerapipe.Camera2Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

class ScopeLambda(private val target: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        11 -> (target as Camera2Backend).deviceManager.scope.coroutineContext[Job]?.join()
        else -> (target as ScopeBlock).runIn(scope)
    }
}
