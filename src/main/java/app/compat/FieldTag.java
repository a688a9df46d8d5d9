package app.compat;

// Protobuf field number and integer encoding of a described field.
public interface FieldTag {
   int tag();

   TagEncoding intEncoding();
}
