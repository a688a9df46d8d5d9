/*
 * Separate three-field MessageEncoder singleton, set up the same way as TripleEntryEncoder;
 * ConverterRegistry assigns it to SageRecord.
 */
package app.compat;

import descriptors.FieldProperties;
import encoders.EncodingContext;
import encoders.MessageEncoder;

public final class TripleEntryEncoderB implements MessageEncoder {
   public static final TripleEntryEncoderB INSTANCE;

   static {
      // Its own INSTANCE is created before fields 1 to 3 are described, each with
      // TagEncoding.DEFAULT, so SageRecord gets an encoder object distinct from MapleRecord's.
      INSTANCE = new TripleEntryEncoderB();
      Class tagClass = FieldTag.class;
      TagEncoding encoding = TagEncoding.DEFAULT;
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(1, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(2, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(3, encoding)));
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
