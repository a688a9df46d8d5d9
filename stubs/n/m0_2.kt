// Stand-in for a released resource: a() tears it down.
package n

class m0_2(private val resource: AutoCloseable) {
    fun a() = resource.close()
}
