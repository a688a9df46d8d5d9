/*
 * A FieldTag subtype used as the annotation type paired with ProtoFieldValue instances.
 */
package app.compat;

public interface ProtoField extends FieldTag {
}
