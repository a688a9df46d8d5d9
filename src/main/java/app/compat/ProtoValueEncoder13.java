/*
 * A singleton value encoder that builds field descriptors for tags 1 through 11 when the class
 * loads. Its encode never completes normally: a null value ends in NullPointerException or
 * ClassCastException, and any other value ends in ClassCastException.
 */
package app.compat;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Outlined;

public final class ProtoValueEncoder13 implements ValueEncoder {
  /**
   * Static initializers run in textual order, so this instance is built before the descriptor
   * calls.
   */
  public static final ProtoValueEncoder13 INSTANCE = new ProtoValueEncoder13();

  static {
    // Each call pairs ProtoField with a ProtoFieldValue for one tag, always with the DEFAULT
    // strategy, so the tags run in steps of one.
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(1, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(2, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(3, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(4, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(5, Strategy.DEFAULT)));
    // Tags 6 to 11 repeat the same pattern, and the call for tag 11 is the last.
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(6, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(7, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(8, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(9, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(10, Strategy.DEFAULT)));
    Outlined.fieldDescriptor(Outlined.annotationMap(ProtoField.class, new ProtoFieldValue(11, Strategy.DEFAULT)));
  }

  // Null values fail after the context cast; any other value is rejected.
  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      // A null context passes this cast, and any object that is not an EncoderContext throws
      // ClassCastException here.
      EncoderContext encoderContext = (EncoderContext) context;
      // In Java, throw null raises NullPointerException.
      throw null;
    }
    // Reached for every non-null value, whatever its type.
    throw new ClassCastException();
  }
}
