/*
 * A one-method interface that maps a raw object to another object.
 */
package transform;

public interface ValueTransformer {
   Object apply(Object raw);
}
