package support;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Closes the resource after cause was thrown; a failure to close is added to cause. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        try {
            resource.close();
        } catch (IOException e) {
            cause.addSuppressed(e);
        }
    }
}
