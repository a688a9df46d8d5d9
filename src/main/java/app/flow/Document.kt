/*
 * Content paired with its version; StreamCollector replaces it only by higher versions.
 */
package app.flow

data class Document(val content: Any?, val version: Int)
