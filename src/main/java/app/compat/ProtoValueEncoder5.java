/*
 * A singleton value encoder that builds field descriptors for tags 1 and 2 when the class loads.
 * Its encode always throws.
 */
package app.compat;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Outlined;

public final class ProtoValueEncoder5 implements ValueEncoder {
  /**
   * Created before the static block, following textual initializer order.
   */
  public static final ProtoValueEncoder5 INSTANCE = new ProtoValueEncoder5();

  static {
    // Each call pairs ProtoField with a ProtoFieldValue tag under the DEFAULT strategy.
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(1, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(2, Strategy.DEFAULT)));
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
