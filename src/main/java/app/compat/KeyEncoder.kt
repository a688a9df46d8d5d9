package app.compat

import encoders.EncodingContext
import encoders.MessageEncoder

// Encoder of a registry key class that carries no fields: it takes a value and a context and writes nothing.
abstract class KeyEncoder : MessageEncoder {
    override fun encode(value: Any?, context: Any?) {
        context as EncodingContext
        value!!
    }
}
