// Stand-in for a released resource: release() tears it down.
package teardown

class ReleasedResource(private val resource: AutoCloseable) {
    fun release() = resource.close()
}
