package app.streams

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Keeps the latest value for new collectors and buffers the rest, so posting never blocks. */
class EventBus<T> {
    private val events = MutableSharedFlow<T>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
    val flow: SharedFlow<T> = events.asSharedFlow()

    fun post(value: T) {
        events.tryEmit(value)
    }
}
