package app.cache.file

import app.cache.codec.StreamCodec
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileSink(
    file: File
) : FileSource(file) {
    suspend fun writeFile(data: Any?): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        // The new data goes to a scratch file that then replaces the existing one, so a write that
        // fails partway leaves the stored data as it was.
        val scratch = File(file.path + ".tmp")
        FileOutputStream(scratch).use { fos ->
            StreamCodec.writeStream(data, OutputStreamWrapper(fos))
            // Forces the bytes to the storage device before the stream closes.
            fos.fd.sync()
        }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
        return Unit
    }
}
