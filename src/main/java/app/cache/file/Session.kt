/*
 * Gives a session one change-event bus, that bus's flow, and an atomic counter kept in nested
 * state.
 */
package app.cache.file

import app.streams.EventBus
import java.util.concurrent.atomic.AtomicInteger

class Session {
    private val state = State()
    val bus = EventBus<ChangeEvent>()
    val events = bus.flow

    /**
     * Returns the same State instance on every call, so all callers share one counter.
     */
    fun state() = state

    class State {
        val counters = Counters()
    }

    class Counters {
        /**
         * AtomicInteger starts at zero.
         */
        val counter = AtomicInteger()
    }
}
