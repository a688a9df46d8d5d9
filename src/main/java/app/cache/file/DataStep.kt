/*
 * Bundles three suspend callbacks: a predicate, a transform and a cleanUp that does nothing by
 * default.
 */
package app.cache.file

class DataStep(
    val shouldApply: suspend (Any?) -> Boolean,
    val transform: suspend (Any?) -> Any?,
    val cleanUp: suspend () -> Unit = {},
)
