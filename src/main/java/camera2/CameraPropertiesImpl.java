/*
 * Exposes one camera's Camera2 characteristics as CameraProperties; get forwards each lookup, so
 * it returns null for keys the device does not report.
 */
package camera2;

import android.hardware.camera2.CameraCharacteristics;

import camera.CameraProperties;

/** Camera properties read from the camera2 characteristics. */
public final class CameraPropertiesImpl implements CameraProperties {
    public final CameraCharacteristics characteristics;

    public CameraPropertiesImpl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
