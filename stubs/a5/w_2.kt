// Stand-in for a suspend block run in a coroutine scope.
package a5

import kotlinx.coroutines.CoroutineScope

fun interface w_2 {
    suspend fun a(scope: CoroutineScope): Any?
}
