package app.compat;

import java.util.AbstractList;
import java.util.ListIterator;

/** A list that cannot change; its list iterators walk it both ways through ListRangeIterator. */
public abstract class ImmutableCollection extends AbstractList implements ReadOnlyList {
    @Override
    public ListIterator listIterator(int index) {
        return new ListRangeIterator(this, index);
    }
}
