/*
 * Completes a camera session scope's deferred with a stored Result, holding either a value or an
 * exception.
 */
package app.compat

import app.camera.CameraSessionScope
import app.camera.ScopeResult
import kotlinx.coroutines.completeWith

object CompletionBridge {
    fun complete(result: ScopeResult, scope: CameraSessionScope) {
        // If the deferred is already complete, completeWith returns false and leaves it unchanged.
        scope.result.completeWith(result.outcome)
    }
}
