package collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Sets {
    private Sets() {
    }

    /** The distinct elements in their first order. */
    public static Set of(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
