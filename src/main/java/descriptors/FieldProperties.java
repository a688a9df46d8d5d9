/*
 * The properties map is stored as given, without copying. of builds a one-entry immutable map for
 * it, and tag searches the values for the field's wire tag.
 */
package descriptors;

import app.compat.FieldTag;
import java.util.Collections;
import java.util.Map;

// Describes one message field by its properties, keyed by property type.
public final class FieldProperties {
   public final Map<Class<?>, Object> properties;

   private FieldProperties(Map<Class<?>, Object> properties) {
      this.properties = properties;
   }

   public static Map<Class<?>, Object> of(Class<?> type, Object property) {
      return Collections.singletonMap(type, property);
   }

   public static FieldProperties describe(Map<Class<?>, Object> properties) {
      return new FieldProperties(properties);
   }

   public FieldTag tag() {
      // The first FieldTag in the map's value order wins; a map with none makes encoding the field
      // fail.
      for (Object property : properties.values()) {
         if (property instanceof FieldTag) {
            return (FieldTag) property;
         }
      }
      throw new IllegalStateException("Field has no tag");
   }
}
