/*
 * A coroutine scope over a given context, which context() also returns.
 */
package app.camera

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class WorkScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    fun context() = coroutineContext
}
