package app.cache.file

import java.io.FilterOutputStream
import java.io.OutputStream

/** Closing only flushes, so the owner can still sync and close the stream it wraps. */
class OutputStreamWrapper(out: OutputStream) : FilterOutputStream(out) {
    override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)

    override fun close() = out.flush()
}
