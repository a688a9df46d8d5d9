package app.loader

import java.util.concurrent.atomic.AtomicBoolean

// Lets a close through once: markClosed() holds for the first caller only.
class CloseGuard {
    private val closed = AtomicBoolean()

    fun markClosed() = closed.compareAndSet(false, true)
}
