/*
 * A value consumer that ignores every value, with one shared instance in INSTANCE.
 */
package common

import support.ValueConsumer

class NoOpHandler : ValueConsumer {
    override fun accept(value: Any?) {}

    companion object {
        val INSTANCE = NoOpHandler()
    }
}
