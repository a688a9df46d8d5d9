package encoders;

// Writes the fields of one value into an EncodingContext.
public interface MessageEncoder {
   void encode(Object value, Object context);
}
