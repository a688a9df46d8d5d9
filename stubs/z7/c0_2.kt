// Stand-in for kotlinx.coroutines' Deferred: z() awaits it, b(cause) cancels it.
package z7

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

open class c0_2(private val d: Deferred<Any?>) {
    suspend fun z() = d.await()

    fun b(cause: CancellationException?) = d.cancel(cause)
}
