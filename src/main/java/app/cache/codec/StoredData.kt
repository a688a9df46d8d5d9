/*
 * A serializable holder of a single boolean, empty, compared by value as a data class.
 */
package app.cache.codec

import java.io.Serializable

data class StoredData(val empty: Boolean) : Serializable
