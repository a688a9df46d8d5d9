/*
 * Wraps a single nullable value used as query parameters.
 */
package app.cache.file

class QueryParameters(val value: Any?)
