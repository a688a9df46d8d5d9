/*
 * Decodes a file's contents with StreamCodec, and any read fails once close has set the closed
 * flag. When opening throws FileNotFoundException, the read is tried again only if the file exists
 * by then. FileSink extends this class to write the same file.
 */
package app.cache.file

import app.cache.codec.StoredData
import app.cache.codec.StreamCodec
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileSource(
    protected val file: File
) : Source {
    /**
     * Once close sets this flag, it stays set, so a closed instance cannot be reopened.
     */
    protected val closed = AtomicBoolean(false)

    open suspend fun readFile(): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { fis ->
                StreamCodec.readStream(fis)
            }
        } catch (e: FileNotFoundException) {
            // Read again only if the file is there; otherwise fall back to an empty value.
            if (file.exists()) {
                FileInputStream(file).use { fis ->
                    StreamCodec.readStream(fis)
                }
            } else {
                StoredData(true)
            }
        }
    }

    override fun close() {
        closed.set(true)
    }
}
