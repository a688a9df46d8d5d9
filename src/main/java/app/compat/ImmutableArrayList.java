/*
 * Read-only list over a backing array with a separate offset and size; for example, with offset 1,
 * get(2) reads elements[5].
 */
package app.compat;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableCollection {

  public final transient Object[] elements;
  public final transient int offset;
  public final transient int size;

  public ImmutableArrayList(Object[] elements, int offset, int size) {
    this.elements = elements;
    this.offset = offset;
    this.size = size;
  }

  // Reads every second array slot, starting at offset.
  @Override
  public final Object get(int index) {
    IndexChecks.checkIndex(index, size);
    // The index is checked against size only, and a null slot throws NullPointerException instead
    // of being returned.
    return Objects.requireNonNull(elements[index + index + offset]);
  }

  @Override
  public final int size() {
    return size;
  }
}
