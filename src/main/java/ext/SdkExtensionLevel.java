package ext;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** The device's SDK extension level for API 30; call on API 30 or higher only. */
public abstract class SdkExtensionLevel {
    public static int get() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
