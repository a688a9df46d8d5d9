package app.loader

import java.util.concurrent.atomic.AtomicBoolean

// Lets a close through once: a() holds for the first caller only.
class CloseGuard {
    private val closed = AtomicBoolean()

    fun a() = closed.compareAndSet(false, true)
}
