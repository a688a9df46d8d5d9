/*
 * Reads one page file as an async job on the IO dispatcher, under the service mutex, so it never
 * overlaps a BatchWriter save.
 */
package app.loader

import app.cache.file.FileSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

fun pagesOf(service: PageService) = PageLoader(service)

class PageLoader(private val service: PageService) {
    fun load(pageIndex: Int): Deferred<Any?> = service.scope.async(Dispatchers.IO) {
        service.lock.withLock { FileSource(service.pageFile(pageIndex)).readFile() }
    }
}
