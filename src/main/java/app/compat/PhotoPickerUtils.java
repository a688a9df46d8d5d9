/*
 * Decides whether the system photo picker is used and how many images one pick may return,
 * combining the platform limit with the configured maximum.
 */
package app.compat;

import android.os.Build;
import android.provider.MediaStore;

import ext.SdkExtensionLevel;
import picker.PickerConfig;

public abstract class PhotoPickerUtils {

    public static boolean isPhotoPickerAvailable(boolean forcePhotoPicker) {
        // Only SDK level 36 and above qualify on their own, while the flag forces true on any
        // level.
        return Build.VERSION.SDK_INT >= 36 || forcePhotoPicker;
    }

    public static int getPickImagesMaxLimit(PickerConfig config) {
        Long maxSelection = config.maxItems;
        int availableMax;

        // The platform limit is read on API 33 and up, or on API 30 and up when
        // SdkExtensionLevel.get() reports 2 or more; elsewhere there is no cap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensionLevel.get() >= 2)) {
            // Use system API when available
            availableMax = MediaStore.getPickImagesMaxLimit();
        } else {
            // No system limit available
            availableMax = Integer.MAX_VALUE;
        }

        // For example, platform limit 100 with maxItems 20 gives 20, while a null maxItems gives
        // 100; a larger maxItems never raises the platform limit.
        if (maxSelection != null && maxSelection < availableMax) {
            availableMax = Math.toIntExact(maxSelection);
        }

        return availableMax;
    }
}
