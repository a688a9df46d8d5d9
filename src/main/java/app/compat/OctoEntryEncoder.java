package app.compat;

import descriptors.FieldProperties;
import encoders.EncodingContext;
import encoders.MessageEncoder;

/**
 * Stateless singleton; ConverterRegistry registers DaisyRecord with it.
 */
public final class OctoEntryEncoder implements MessageEncoder {
   public static final OctoEntryEncoder INSTANCE;

   static {
      // INSTANCE is set before any descriptor is built. Eight fields follow, numbered 1 to 8 in
      // order, and each uses the default encoding. The same tagClass and encoding serve every
      // field, so each descriptor is built the same way apart from its tag number.
      INSTANCE = new OctoEntryEncoder();
      Class tagClass = FieldTag.class;
      TagEncoding encoding = TagEncoding.DEFAULT;
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(1, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(2, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(3, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(4, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(5, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(6, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(7, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(8, encoding)));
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
