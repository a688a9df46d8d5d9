/*
 * Shared MessageEncoder singleton for a two-field message; ConverterRegistry assigns it to
 * EagleRecord.
 */
package app.compat;

import descriptors.FieldProperties;
import encoders.EncodingContext;
import encoders.MessageEncoder;

public final class DualEntryEncoder implements MessageEncoder {
   public static final DualEntryEncoder INSTANCE;

   static {
      // INSTANCE is set first, and then fields 1 and 2 are described through FieldProperties, both
      // with TagEncoding.DEFAULT.
      INSTANCE = new DualEntryEncoder();
      Class tagClass = FieldTag.class;
      TagEncoding encoding = TagEncoding.DEFAULT;
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(1, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(2, encoding)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncodingContext encodingContext = (EncodingContext)context;
         throw null;
      } else {
		  throw new ClassCastException();
      }
   }
}
