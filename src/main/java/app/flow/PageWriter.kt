/*
 * State that PageWriterCollector and StreamCollector share: a file sink, plus a session and
 * document guarded by lock.
 */
package app.flow

import app.cache.file.FileSink
import app.cache.file.Session
import app.streams.EventBus

class PageWriter(val sink: FileSink) {
    val lock = Any()
    val streams = Streams()
    var session: Session? = null
    var document: Document? = null

    class Streams {
        val updates = EventBus<Any?>()
        val signals = EventBus<Any?>()
    }
}
