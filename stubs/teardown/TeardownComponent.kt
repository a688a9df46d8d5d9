// Stand-in for a component with a teardown step: tearDown(component) runs its teardown.
package teardown

class TeardownComponent(private val teardown: suspend () -> Unit) {
    companion object {
        suspend fun tearDown(component: TeardownComponent) = component.teardown()
    }
}
