/*
 * Robolectric tests for compat helpers that branch on the Android API level: permission checks and
 * requests, receiver registration, photo-picker limits, camera lens grouping, metering rectangles,
 * dynamic-range profiles and font selection. Tests fake the platform level by writing
 * Build.VERSION.SDK_INT and the R extension level through reflection with sdk() and ext().
 * restore() then puts back the values captured when JUnit built the test instance, so each test
 * starts from the runner's own level. Camera tests register fake CameraCharacteristics on the
 * application's CameraManager service through camera().
 */
package app.compat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.os.Looper;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.util.Rational;
import android.util.SizeF;
import camera.FocusPoint;
import camera2.CameraPropertiesImpl;
import com.retailflow.app.MainActivity;
import dynamicrange.DefaultRanges;
import fonts.FontEntry;
import java.util.List;
import lens.LensOptions;
import lists.EmptyValues;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;
import picker.PickerConfig;
import ranges.DynamicRanges;

@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both values are captured when JUnit creates the instance for a test, before its body can
     * change either static. Extension level 30 is the R extension that ext() overwrites.
     */
    final int sdk0 = Build.VERSION.SDK_INT, ext0 = SdkExtensions.getExtensionVersion(30);

    /**
     * Writes the static directly, so every later SDK_INT check in this process sees v until
     * restore() runs after the test.
     */
    static void sdk(int v) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", v);
    }

    static void ext(int v) {
        ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", v);
    }

    /**
     * Runs after every test, including failed ones, so a level changed by one test never carries
     * into the next.
     */
    @After
    public void restore() {
        sdk(sdk0);
        ext(ext0);
    }

    int check(String permission) {
        return PermissionCompat.checkPermissionGranted(app, permission);
    }

    /**
     * Trace: CAMERA is granted by the shadow, RECORD_AUDIO is not, and a null permission reports
     * granted. POST_NOTIFICATIONS is denied at the runner's level. At level 32 it reports granted
     * until the notification manager says notifications are off, which turns it back to denied.
     */
    @Test
    public void checkPermissionGranted() {
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals(PERMISSION_GRANTED, check(CAMERA));
        assertEquals(PERMISSION_DENIED, check(RECORD_AUDIO));
        assertEquals(PERMISSION_GRANTED, check(null));
        assertEquals(PERMISSION_DENIED, check(POST_NOTIFICATIONS));
        sdk(32);
        assertEquals(PERMISSION_GRANTED, check(POST_NOTIFICATIONS));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(PERMISSION_DENIED, check(POST_NOTIFICATIONS));
    }

    /**
     * Each level gets its own action name, so a receiver left from an earlier pass cannot satisfy
     * a later assertion. Idling the main looper delivers the broadcast before got[0] is read.
     */
    @Test
    public void registerReceiverCompat() {
        for (int level : new int[] {35, 26, 25}) {
            sdk(level);
            Intent[] got = new Intent[1];
            PermissionCompat.registerReceiverCompat(app, new BroadcastReceiver() {
                public void onReceive(Context c, Intent i) { got[0] = i; }
            }, new IntentFilter("go" + level), null);
            app.sendBroadcast(new Intent("go" + level));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("go" + level, got[0].getAction());
        }
    }

    /**
     * At level 32 POST_NOTIFICATIONS is stripped, so request 7 asks only for CAMERA. Request 7
     * stays the last recorded one, so call 8, whose list is reduced to nothing, sends no request,
     * and neither does call 9, which holds an empty name. At level 33 both permissions pass
     * through.
     */
    @Test
    public void requestPermissionsCompat() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk(32);
        PermissionCompat.requestPermissionsCompat(a, new String[] {CAMERA, POST_NOTIFICATIONS}, 7);
        PermissionCompat.requestPermissionsCompat(a, new String[] {POST_NOTIFICATIONS}, 8);
        PermissionCompat.requestPermissionsCompat(a, new String[] {"", CAMERA}, 9);
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        sdk(33);
        PermissionCompat.requestPermissionsCompat(a, new String[] {CAMERA, POST_NOTIFICATIONS}, 10);
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
    }

    /**
     * Rationale flags are set only for CAMERA and POST_NOTIFICATIONS. At the runner's level
     * POST_NOTIFICATIONS answers true and the unset RECORD_AUDIO answers false. At level 31 CAMERA
     * still answers true, while POST_NOTIFICATIONS answers false despite its flag.
     */
    @Test
    public void shouldShowRationale() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
        assertTrue(PermissionCompat.shouldShowRationale(a, POST_NOTIFICATIONS));
        assertFalse(PermissionCompat.shouldShowRationale(a, RECORD_AUDIO));
        sdk(31);
        assertTrue(PermissionCompat.shouldShowRationale(a, CAMERA));
        assertFalse(PermissionCompat.shouldShowRationale(a, POST_NOTIFICATIONS));
    }

    static int limit(Long max) {
        return PhotoPickerUtils.getPickImagesMaxLimit(new PickerConfig(max));
    }

    /**
     * A requested limit is capped at the system pick-images limit: system + 1 gives system, 5
     * stays 5, and null means the system limit. At level 30 the answer depends on the R extension:
     * 1 gives Integer.MAX_VALUE and 2 gives the system limit. At level 36 the picker counts as
     * available even when the flag passed in is false.
     */
    @Test
    public void photoPicker() {
        assertTrue(PhotoPickerUtils.isPhotoPickerAvailable(true));
        assertFalse(PhotoPickerUtils.isPhotoPickerAvailable(false));
        int system = MediaStore.getPickImagesMaxLimit();
        assertEquals(system, limit(null));
        assertEquals(system, limit(system + 1L));
        assertEquals(5, limit(5L));
        sdk(30);
        ext(1);
        assertEquals(Integer.MAX_VALUE, limit(null));
        ext(2);
        assertEquals(system, limit(null));
        sdk(36);
        assertTrue(PhotoPickerUtils.isPhotoPickerAvailable(false));
    }

    /**
     * Every call adds one camera to the same CameraManager service and returns that manager, so
     * the last return value sees all cameras registered so far. The optional key is set after the
     * defaults, so passing SENSOR_INFO_PHYSICAL_SIZE replaces the 6.17 by 4.55 sensor.
     */
    CameraManager camera(String id, int facing, float focal, Object key, Object value) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(LENS_FACING, facing);
        s.set(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focal});
        s.set(SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.17f, 4.55f));
        if (key != null) s.set((CameraCharacteristics.Key) key, value);
        CameraManager m = app.getSystemService(CameraManager.class);
        shadowOf(m).addCamera(id, c);
        return m;
    }

    /**
     * Cameras: 0 is back at 12, 1 is front at 2, 2 is back at 4, and 3 is front at 12 with a
     * zero-width sensor. Filtering with 1, LENS_FACING_BACK, gives two categories for the two back
     * cameras. Filtering with 0, LENS_FACING_FRONT, gives one category although cameras 1 and 3
     * both face front. 5 matches no facing value, yet it still gives three categories, as null
     * does.
     */
    @Test
    public void enumerateFocusCategories() {
        camera("0", LENS_FACING_BACK, 12f, null, null);
        camera("1", LENS_FACING_FRONT, 2f, null, null);
        camera("2", LENS_FACING_BACK, 4f, null, null);
        CameraManager m = camera("3", LENS_FACING_FRONT, 12f, SENSOR_INFO_PHYSICAL_SIZE, new SizeF(0f, 4f));
        assertEquals(List.of(2, 1, 0), List.copyOf(CameraLensSelector.enumerateFocusCategories(m, null)));
        assertEquals(List.of(2, 0), List.copyOf(CameraLensSelector.enumerateFocusCategories(m, 1)));
        assertEquals(List.of(1), List.copyOf(CameraLensSelector.enumerateFocusCategories(m, 0)));
        assertEquals(3, CameraLensSelector.enumerateFocusCategories(m, 5).size());
    }

    /**
     * The active array is 1000 by 800, whose 5:4 aspect the tests below call same.
     */
    static List build(List points, int max, Rational target, int facing) {
        return MeteringRectangleBuilder.buildMeteringRectangles(points, max, new Rect(0, 0, 1000, 800), target,
                facing, new LensOptions(1));
    }

    static MeteringRectangle mr(int l, int t, int r, int b) {
        return new MeteringRectangle(new Rect(l, t, r, b), 1000);
    }

    /**
     * Facing 0: (0.2, 0.5) becomes a 150 by 120 box, 15 percent of each side, centred on (200,
     * 400), which gives 125..275 by 340..460. (1.5, 0) is skipped, (0, 0) clips to 0..75 by 0..60,
     * and (1, 1) clips to 925..1000 by 740..800. Facing 1 mirrors x, and max 2 stops after two
     * boxes. A 5:2 target crops to 1000 by 400 at y offset 200, so (0, 0) centres at y 200. A 5:8
     * target crops to 500 by 800 at x offset 250. Empty input or max 0 give the shared empty list.
     */
    @Test
    public void buildMeteringRectangles() {
        List p = List.of(new FocusPoint(0.2f, 0.5f), new FocusPoint(1.5f, 0f), new FocusPoint(0f, 0f),
                new FocusPoint(1f, 1f));
        Rational same = new Rational(5, 4);
        assertEquals(List.of(mr(725, 340, 875, 460), mr(925, 0, 1000, 60)), build(p, 2, same, 1));
        assertEquals(List.of(mr(125, 340, 275, 460), mr(0, 0, 75, 60), mr(925, 740, 1000, 800)),
                build(p, 4, same, 0));
        List origin = List.of(new FocusPoint(0f, 0f));
        assertEquals(List.of(mr(0, 140, 75, 260)), build(origin, 1, new Rational(5, 2), 0));
        assertEquals(List.of(mr(175, 0, 325, 60)), build(origin, 1, new Rational(5, 8), 0));
        assertSame(EmptyValues.EMPTY_LIST, build(List.of(), 3, same, 0));
        assertSame(EmptyValues.EMPTY_LIST, build(p, 0, same, 0));
    }

    /**
     * Camera 0 advertises HLG10 profiles and camera 1 none. Only camera 0 at the runner's level
     * yields a kind-26 result. Camera 1, or camera 0 once the level drops to 32, gets the shared
     * DefaultRanges.EMPTY.
     */
    @Test
    public void resolveDynamicRanges() throws Exception {
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {DynamicRangeProfiles.HLG10,
                DynamicRangeProfiles.HLG10, 0});
        CameraManager m = camera("0", LENS_FACING_BACK, 4f, REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles);
        camera("1", LENS_FACING_BACK, 4f, null, null);
        CameraPropertiesImpl hdr = new CameraPropertiesImpl(m.getCameraCharacteristics("0"));
        DynamicRanges r = DynamicRangeCompat.resolveDynamicRanges(hdr);
        assertEquals(26, r.kind);
        assertTrue(r.profiles.profiles.getSupportedProfiles().contains(DynamicRangeProfiles.HLG10));
        assertSame(DefaultRanges.EMPTY,
                DynamicRangeCompat.resolveDynamicRanges(new CameraPropertiesImpl(m.getCameraCharacteristics("1"))));
        sdk(32);
        assertSame(DefaultRanges.EMPTY, DynamicRangeCompat.resolveDynamicRanges(hdr));
    }

    /**
     * Style 0 picks the 400-weight italic over the 401-weight upright entry, and style 1 picks the
     * 700 entry. A tie between identical italics keeps the first, and an empty array gives null.
     */
    @Test
    public void selectBestFont() {
        FontEntry italic = new FontEntry(400, true, 0), italic2 = new FontEntry(400, true, 0),
                bold = new FontEntry(700, false, 0);
        FontEntry[] fonts = {new FontEntry(401, false, 0), italic, bold};
        assertSame(italic, TypefaceCreator.selectBestFont(fonts, 0));
        assertSame(bold, TypefaceCreator.selectBestFont(fonts, 1));
        assertSame(italic, TypefaceCreator.selectBestFont(new FontEntry[] {italic, italic2}, 2));
        assertNull(TypefaceCreator.selectBestFont(new FontEntry[0], 0));
    }

    /**
     * A raw resource becomes a typeface whose family name starts with .font, and resource id 0
     * gives null. The cache directory is empty after both calls, so nothing written there is left
     * behind.
     */
    @Test
    public void createFromFileOrNull() {
        TypefaceCreator creator = new TypefaceCreatorImpl();
        Typeface t = creator.createFromFileOrNull(app, app.getResources(), android.R.raw.loaderror, null, 0);
        String name = ((ShadowTypeface) Shadow.extract(t)).getFontDescription().getFamilyName();
        assertTrue(name.startsWith(".font"));
        assertNull(creator.createFromFileOrNull(app, app.getResources(), 0, null, 0));
        assertEquals(0, app.getCacheDir().list().length);
    }
}
