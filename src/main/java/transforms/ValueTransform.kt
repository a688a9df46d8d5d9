/*
 * A one-method interface that maps a nullable input to a nullable output.
 */
package transforms

fun interface ValueTransform {
    fun transform(input: Any?): Any?
}
