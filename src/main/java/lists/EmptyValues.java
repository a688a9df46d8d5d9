/*
 * Holds one shared immutable empty list, typed as a raw List.
 */
package lists;

import java.util.Collections;
import java.util.List;

public abstract class EmptyValues {
    public static final List EMPTY_LIST = Collections.emptyList();
}
