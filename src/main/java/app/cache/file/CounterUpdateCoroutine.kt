package app.cache.file

import kotlin.jvm.internal.Ref

/**
 * Bumps the session counter, writes [payload] and, when [notify] is set, posts the change.
 * The new counter value is stored in [target].
 */
public suspend fun FileSink.updateCounter(
    target: Ref.IntRef, session: Session, payload: Any?, notify: Boolean
) {
    val state = session.state()
    // Bumped before writing, so a failed write still leaves the counter incremented.
    target.element = state.counters.counter.incrementAndGet()
    writeFile(payload)
    if (notify) {
        // A null payload hashes to 0.
        session.bus.post(ChangeEvent(payload, payload.hashCode(), target.element))
    }
}
