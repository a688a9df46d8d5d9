package app.compat;

/** A list read by index. */
public interface ReadOnlyList {
    Object get(int index);

    int size();
}
