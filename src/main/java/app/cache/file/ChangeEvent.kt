/*
 * A change record: the new value, its hash and a version number.
 */
package app.cache.file

data class ChangeEvent(val value: Any?, val hash: Int, val version: Int)
