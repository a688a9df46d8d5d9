/*
 * Each add appends one field to an in-memory buffer as a key varint followed by the payload.
 * Iterables expand into one field per element, and nulls write nothing. Booleans are written as 0
 * or 1. Values other than numbers, strings and byte arrays are encoded through the registry in
 * their own context and embedded length-delimited. toByteArray returns everything written so far.
 */
package encoders;

import app.compat.FieldTag;
import descriptors.FieldProperties;
import encoderconfig.EncoderRegistry;
import encoding.EncoderContext;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

// Writes the fields handed to it in protobuf wire format; nested values go through the registry.
public final class EncodingContext implements EncoderContext {
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();
   private final EncoderRegistry registry;

   public EncodingContext(EncoderRegistry registry) {
      this.registry = registry;
   }

   @Override
   public EncodingContext add(FieldProperties field, Object value) {
      if (value instanceof Iterable) {
         for (Object item : (Iterable<?>) value) {
            add(field, item);
         }
         return this;
      }
      if (value == null) {
         return this;
      }
      FieldTag tag = field.tag();
      // Tag 3 gives key 24; the wire type goes in the low three bits: 0 varint, 1 fixed 64-bit, 2
      // length-delimited, 5 fixed 32-bit.
      int key = tag.tag() << 3;
      if (value instanceof Boolean) {
         value = (Boolean) value ? 1 : 0;
      }
      if (value instanceof Double) {
         varint(key | 1);
         fixed(Double.doubleToLongBits((Double) value), 8);
      } else if (value instanceof Float) {
         varint(key | 5);
         fixed(Float.floatToIntBits((Float) value), 4);
      } else if (value instanceof Number) {
         long v = ((Number) value).longValue();
         int size = value instanceof Long ? 8 : 4;
         switch (tag.intEncoding()) {
         case FIXED:
            varint(key | (size == 8 ? 1 : 5));
            fixed(v, size);
            break;
         case SIGNED:
            varint(key);
            // Zigzag mapping keeps small negatives short: -1 becomes 1, 1 becomes 2.
            varint(v << 1 ^ v >> 63);
            break;
         default:
            varint(key);
            varint(v);
         }
      } else {
         byte[] bytes = value instanceof byte[] ? (byte[]) value
               : value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8)
               : registry.encode(value);
         varint(key | 2);
         varint(bytes.length);
         out.write(bytes, 0, bytes.length);
      }
      return this;
   }

   public byte[] toByteArray() {
      return out.toByteArray();
   }

   private void varint(long v) {
      // Seven bits per byte, lowest group first, high bit set on all but the last byte; 300 is
      // written as 0xAC 0x02.
      while ((v & ~0x7FL) != 0) {
         out.write((int) v & 0x7F | 0x80);
         v >>>= 7;
      }
      out.write((int) v);
   }

   private void fixed(long v, int size) {
      for (int i = 0; i < size; i++) {
         out.write((int) (v >>> 8 * i));
      }
   }
}
