/*
 * Holds a single static map shared by all code in the process.
 */
package app.compat;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ResourceRegistry implements Closeable {
    public static final HashMap registry = new HashMap<>();
}
