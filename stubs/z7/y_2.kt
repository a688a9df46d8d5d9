// Stand-in for kotlinx.coroutines' builder and job helpers: async, cancel, delay, joinAll.
package z7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll

object y_2 {
    fun c(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, defaults: Int) =
        scope.async(if (defaults and 1 != 0) EmptyCoroutineContext else context!!, if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

    fun d(scope: CoroutineScope) = scope.cancel()

    suspend fun f(millis: Long) = delay(millis)

    suspend fun o(jobs: Collection<*>) = jobs.map { it as Job }.joinAll()
}
