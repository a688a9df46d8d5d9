// Stand-in for a suspend block run in a coroutine scope.
package a5

import kotlinx.coroutines.CoroutineScope

class w_2(private val block: suspend CoroutineScope.() -> Any?) {
    suspend fun a(scope: CoroutineScope): Any? = scope.block()
}
