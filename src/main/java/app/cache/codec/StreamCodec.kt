/*
 * Writes and reads a single object with Java serialization over streams the caller supplies.
 */
package app.cache.codec

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

object StreamCodec {
    /**
     * use closes the ObjectOutputStream, and closing it also closes output, so output cannot be
     * written to after this call.
     */
    fun writeStream(data: Any?, output: OutputStream) = ObjectOutputStream(output).use { it.writeObject(data) }

    /**
     * The ObjectInputStream is not closed here, so closing input stays with the caller.
     */
    fun readStream(input: InputStream): Any? = ObjectInputStream(input).readObject()
}
