package app.compat;

// How integers are written: plain varint, zigzag varint, or fixed width.
public enum TagEncoding {
   DEFAULT, SIGNED, FIXED
}
