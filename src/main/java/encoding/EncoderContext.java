package encoding;

import descriptors.FieldProperties;

// Takes the fields of the value being encoded.
public interface EncoderContext {
   EncoderContext add(FieldProperties field, Object value);
}
