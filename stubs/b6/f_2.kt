// Stand-in for a component with a teardown step: a(f) runs f's teardown.
package b6

class f_2(private val teardown: suspend () -> Unit) {
    companion object {
        suspend fun a(f: f_2) = f.teardown()
    }
}
