/*
 * A record that implements FieldTag by holding the tag and the integer encoding directly.
 */
package app.compat;

public record FieldTagValue(int tag, TagEncoding intEncoding) implements FieldTag {
}
