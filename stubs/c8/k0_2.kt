// Stand-in for kotlinx.coroutines.flow's first(predicate).
package c8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object k0_2 {
    suspend fun i(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean) = flow.first(predicate)
}
