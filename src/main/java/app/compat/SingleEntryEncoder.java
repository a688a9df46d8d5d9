/*
 * Shared MessageEncoder singleton for a one-field message; ConverterRegistry assigns it to
 * SparrowRecord.
 */
package app.compat;

import descriptors.FieldProperties;
import encoders.EncodingContext;
import encoders.MessageEncoder;

public final class SingleEntryEncoder implements MessageEncoder {
   public static final SingleEntryEncoder INSTANCE;

   static {
      // The singleton exists before field 1 is described with TagEncoding.DEFAULT; that is the
      // only field this setup declares.
      INSTANCE = new SingleEntryEncoder();
      Class tagClass = FieldTag.class;
      TagEncoding encoding = TagEncoding.DEFAULT;
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(1, encoding)));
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
