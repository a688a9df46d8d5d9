/*
 * Anything that can be released through a single close call.
 */
package app.cache.file

interface Source {
    fun close()
}
