/*
 * Lists three stabilization modes, OFF, PREVIEW and ON, in ordinal order.
 */
package stabilization

enum class StabilizationMode { OFF, PREVIEW, ON }
