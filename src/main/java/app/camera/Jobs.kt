/*
 * ensureActive throws CancellationException once the context's job is no longer active, and does
 * nothing if the context has no job.
 */
package app.camera

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object Jobs {
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
