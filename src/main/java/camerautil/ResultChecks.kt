/*
 * Rethrows the failure held in a Result argument; any other value, null included, passes without
 * effect.
 */
package camerautil

object ResultChecks {
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
