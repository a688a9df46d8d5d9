/*
 * Picks the dynamic range set for a camera. On API 33 and higher it reads the camera's available
 * dynamic range profiles and wraps them; on lower levels, or when the camera reports none, it
 * returns the default empty set.
 */
package app.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import camera.CameraProperties;
import camera2.CameraPropertiesImpl;
import dynamicrange.DefaultRanges;
import dynamicrange.ProfilesWrapper;
import ranges.DynamicRanges;

public abstract class DynamicRangeCompat {
    /**
     * Returns the dynamic range profiles reported by the camera on API 33 and higher,
     * or the default ranges when none are available.
     */
    public static DynamicRanges resolveDynamicRanges(CameraProperties cameraProperties) {
        int sdk = Build.VERSION.SDK_INT;
        DynamicRanges dynamicRanges = null;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            // The properties must be a CameraPropertiesImpl, since any other implementation fails
            // this cast with a ClassCastException.
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles)
                    ((CameraPropertiesImpl) cameraProperties).get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                if (sdk < Build.VERSION_CODES.TIRAMISU) {
                    String message = "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher. is not supported on API "
                            + sdk + " (requires API 33)";
                    throw new IllegalStateException(message);
                }
                dynamicRanges = new DynamicRanges(26, new ProfilesWrapper(dynamicRangeProfiles));
            }
        }
        // Both fallback cases end here, so a null from the profile lookup is not passed on to the
        // caller.
        return dynamicRanges != null ? dynamicRanges : DefaultRanges.EMPTY;
    }
}
