package app.cache.file

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.completeWith

/** Applies updates to the file store: reads the current value, transforms it and writes a changed result. */
class StoreWriter(private val sink: FileSink, private val session: Session) {
    suspend fun write(transform: suspend (Any?) -> Any?): Any? {
        val current = sink.readFile()
        val next = transform(current)
        if (next != current) sink.updateCounter(Ref.IntRef(), session, next, true)
        return next
    }

    companion object {
        fun apply(writer: StoreWriter, update: StoreUpdate, completion: Continuation<Any?>): Any? =
            suspend { update.ack.completeWith(runCatching { writer.write(update.transform) }) }
                .startCoroutineUninterceptedOrReturn(completion)
    }
}
