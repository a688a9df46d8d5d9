package iteration;

import java.util.Iterator;

/** A read-only iterator: remove is not supported. */
public abstract class IteratorBase implements Iterator {
    public final int kind;

    public IteratorBase(int kind) {
        this.kind = kind;
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
