// Stand-in for kotlinx.coroutines' CompletableDeferred: b() completes it.
package z7

import kotlinx.coroutines.CompletableDeferred

class n_2(private val c: CompletableDeferred<Any?> = CompletableDeferred()) : c0_2(c) {
    fun b() = c.complete(Unit)
}
