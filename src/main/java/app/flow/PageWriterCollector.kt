package app.flow

import app.cache.file.updateCounter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PageWriterCollector(private val owner: PageWriter, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val session = synchronized(owner.lock) { owner.session }
        when (kind) {
            // An update is written to the file; with a session it is counted and posted.
            0 -> if (session == null) owner.sink.writeFile(value) else owner.sink.updateCounter(Ref.IntRef(), session, value, true)
            // A signal reloads the document from the file.
            else -> {
                val content = owner.sink.readFile()
                val version = session?.state()?.counters?.counter?.get() ?: 0
                synchronized(owner.lock) { owner.document = Document(content, version) }
            }
        }
    }
}
