/*
 * Applies ChangeEvents to a PageWriter: kind 4 updates a shared document reference and the
 * writer's document together under its lock; any other kind fails.
 */
package app.streams

import app.cache.file.ChangeEvent
import app.flow.Document
import app.flow.PageWriter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class StreamCollector(
    private val kind: Int,
    private val document: Ref.ObjectRef<Document?>,
    private val owner: PageWriter,
) : FlowCollector<ChangeEvent> {
    override suspend fun emit(value: ChangeEvent) {
        when (kind) {
            // A newer change replaces the collected document and becomes the writer's document.
            4 -> synchronized(owner.lock) {
                val current = document.element
                // Only strictly newer versions win, and a null document stays null: at version 3,
                // an event at 4 replaces it but one at 3 is ignored.
                if (current != null && value.version > current.version) {
                    document.element = Document(value.value, value.version)
                    owner.document = document.element
                }
            }
            else -> error("Unknown collector kind $kind")
        }
    }
}
