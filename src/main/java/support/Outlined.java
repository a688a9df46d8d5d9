/*
 * Two static steps run in sequence: a type and a property become an annotation map, and that map
 * becomes a FieldProperties descriptor. Both steps delegate to FieldProperties.
 */
package support;

import descriptors.FieldProperties;
import java.util.Map;

// Shared descriptor-building steps of the ProtoValueEncoder classes.
public final class Outlined {
   public static Map<Class<?>, Object> annotationMap(Class<?> type, Object property) {
      return FieldProperties.of(type, property);
   }

   public static FieldProperties fieldDescriptor(Map<Class<?>, Object> properties) {
      return FieldProperties.describe(properties);
   }
}
