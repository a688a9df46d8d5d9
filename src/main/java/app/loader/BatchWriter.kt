/*
 * Saves one batch of puts and removals to a page file as an async IO job, holding the service
 * mutex that PageLoader also takes, and yields the version the counter update sets.
 */
package app.loader

import app.cache.file.FileSink
import app.cache.file.updateCounter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

fun batchWriterOf(service: PageService) = BatchWriter(service)

class BatchWriter(private val service: PageService) {
    /** Puts keys[i] -> values[i] into the page, then drops the [removed] keys; yields the new version. */
    fun save(
        keys: List<Any?>,
        values: List<Any?>,
        removed: List<Any?>,
        options: SaveOptions,
        config: SaveConfig,
        timeoutMillis: Long,
    ): Deferred<Int> = service.scope.async(Dispatchers.IO) {
        // The timeout also covers waiting for the mutex; on expiry the Deferred fails with a
        // cancellation.
        withTimeout(timeoutMillis) {
            service.lock.withLock {
                val sink = FileSink(service.pageFile(config.pageIndex))
                val page = LinkedHashMap<Any?, Any?>()
                if (options.merge) (sink.readFile() as? Map<*, *>)?.let(page::putAll)
                page.putAll(keys.zip(values))
                // Removals run after the puts, so a key both put and removed ends up absent from
                // the page.
                removed.forEach(page::remove)
                val version = Ref.IntRef()
                sink.updateCounter(version, service.session, page, config.notify)
                version.element
            }
        }
    }
}
