/*
 * intEncoding maps the strategy to the TagEncoding of the same name, so DEFAULT becomes
 * TagEncoding.valueOf("DEFAULT").
 */
package app.compat;

public record ProtoFieldValue(int tag, Strategy strategy) implements ProtoField {
   @Override
   public TagEncoding intEncoding() {
      return TagEncoding.valueOf(strategy.name());
   }
}
