package app.cache.file

import app.cache.codec.StreamCodec
import java.io.File
import java.io.FileOutputStream

class FileSink(
    file: File
) : FileSource(file) {
    suspend fun writeFile(data: Any?): Any? {
        check(!closed.get()) { "This scope has already been closed." }
        // Opening the stream truncates any existing file before the new data is written.
        FileOutputStream(file).use { fos ->
            StreamCodec.writeStream(data, OutputStreamWrapper(fos))
            // Forces the bytes to the storage device before the stream closes.
            fos.fd.sync()
        }
        return Unit
    }
}
