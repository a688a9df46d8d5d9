/*
 * A single-method interface that receives a FutureCompleter and returns a non-null value, usable
 * as a Kotlin lambda.
 */
package completers

fun interface FutureResolver {
    fun setResult(result: FutureCompleter): Any
}
