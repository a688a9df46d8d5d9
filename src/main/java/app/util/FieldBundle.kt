/*
 * Groups up to four untyped values; the last two default to null.
 */
package app.util

class FieldBundle(val first: Any?, val second: Any?, val third: Any? = null, val fourth: Any? = null)
