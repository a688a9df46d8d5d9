// Stand-in for a released resource: a() tears it down.
package n

fun interface m0_2 {
    fun a()
}
