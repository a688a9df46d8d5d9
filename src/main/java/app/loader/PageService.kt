package app.loader

import app.cache.file.Session
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/** Pages kept one file each in [directory]; saves are counted and posted on [session]. */
class PageService(
    private val directory: File,
    internal val scope: CoroutineScope,
    val session: Session = Session(),
) {
    internal val lock = Mutex()

    internal fun pageFile(pageIndex: Int) = File(directory, "page-$pageIndex")
}
