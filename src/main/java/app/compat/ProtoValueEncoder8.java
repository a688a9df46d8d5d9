/*
 * A singleton value encoder that builds a field descriptor for tag 1 alone when the class loads.
 * Its encode always throws.
 */
package app.compat;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Outlined;

public final class ProtoValueEncoder8 implements ValueEncoder {
  /**
   * Created before the static block, following textual initializer order.
   */
  public static final ProtoValueEncoder8 INSTANCE = new ProtoValueEncoder8();

  static {
    // The only descriptor: tag 1 with the DEFAULT strategy.
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(1, Strategy.DEFAULT)));
  }

  // Null values fail after the context cast; any other value is rejected.
  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      // In Java, throw null raises NullPointerException.
      throw null;
    }
    throw new ClassCastException();
  }
}
