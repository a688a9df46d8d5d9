// Stand-in for a suspend block run in a coroutine scope.
package lambdas

import kotlinx.coroutines.CoroutineScope

class ScopeBlock(private val block: suspend CoroutineScope.() -> Any?) {
    suspend fun runIn(scope: CoroutineScope): Any? = scope.block()
}
