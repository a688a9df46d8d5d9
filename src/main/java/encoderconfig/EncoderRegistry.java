/*
 * register replaces any earlier encoder for the same class. encode runs the value's encoder into a
 * fresh EncodingContext that points back here for nested values.
 */
package encoderconfig;

import encoders.EncodingContext;
import encoders.MessageEncoder;
import java.util.HashMap;
import java.util.Map;

// Holds the encoder of each registered class and encodes values with them.
public final class EncoderRegistry {
   public final Map<Class<?>, MessageEncoder> encoders = new HashMap<>();

   public void register(Class<?> type, MessageEncoder encoder) {
      encoders.put(type, encoder);
   }

   public byte[] encode(Object value) {
      // Lookup is by exact runtime class, so a subclass of a registered type finds no encoder.
      MessageEncoder encoder = encoders.get(value.getClass());
      if (encoder == null) {
         throw new IllegalArgumentException("No encoder for " + value.getClass().getName());
      }
      EncodingContext context = new EncodingContext(this);
      encoder.encode(value, context);
      return context.toByteArray();
   }
}
