package app.compat;

import descriptors.FieldProperties;
import encoders.EncodingContext;
import encoders.MessageEncoder;

/**
 * Stateless singleton; ConverterRegistry registers AppContextHolder with it.
 */
public final class QuadEntryEncoder implements MessageEncoder {
   public static final QuadEntryEncoder INSTANCE;

   static {
      // INSTANCE is set before any descriptor is built. Four fields follow, tags 1 to 4, all with
      // the default encoding, and the same tagClass and encoding serve each one.
      INSTANCE = new QuadEntryEncoder();
      Class tagClass = FieldTag.class;
      TagEncoding encoding = TagEncoding.DEFAULT;
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(1, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(2, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(3, encoding)));
      FieldProperties.describe(FieldProperties.of(tagClass, new FieldTagValue(4, encoding)));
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
