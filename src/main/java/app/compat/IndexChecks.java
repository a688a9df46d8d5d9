package app.compat;

public abstract class IndexChecks {
    /** An element index must lie in [0, size). */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** A position between elements must lie in [0, size]. */
    public static void checkPosition(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("position: " + index + ", size: " + size);
        }
    }
}
