/*
 * Robolectric tests that drive MainActivity's update and sound channel handlers directly and check
 * their replies, the SharedPreferences they leave, and the side effects seen through shadows of
 * the download manager, notification manager, package manager and media player. JUnit builds a new
 * instance per test, so each test gets a fresh, fully set-up activity and its own system services.
 * Update tests tune the shadow download request (status, sizes) between calls, because the handler
 * reads the download's state from the manager on each call. Sound tests install bytes first, since
 * configure, play and the content provider all look up installed sound files by id.
 */
package com.retailflow.app;

import static android.app.DownloadManager.STATUS_RUNNING;
import static android.app.DownloadManager.STATUS_SUCCESSFUL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import invocation.PlatformCall;
import replies.CallResult;
import sound.SoundState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String URL = "https://updates.example.com/app.apk", APK = "application/vnd.android.package-archive";
    static final Uri DEF = Settings.System.DEFAULT_NOTIFICATION_URI;
    /**
     * setup() runs the activity through create, start and resume before any test line, so the
     * channels map is filled when call() uses it.
     */
    final ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity a = ctl.get();
    final SharedPreferences prefs = a.getSharedPreferences("retailflow_updater", 0);
    final DownloadManager dm = a.getSystemService(DownloadManager.class);
    final NotificationManager nm = a.getSystemService(NotificationManager.class);
    /**
     * installSound with id "chime" is expected to write here, so tests compare this file's bytes
     * and existence.
     */
    final File chime = new File(a.getFilesDir(), "notification_sounds/chime");

    { // ids from 1, as on a device
        // Java runs instance initializers in textual order, so dm is already set here; enqueue
        // then remove uses up one id and leaves no request, so getRequestCount starts at 0.
        dm.remove(dm.enqueue(new DownloadManager.Request(Uri.parse(URL))));
    }

    Object up(String m, Object... kv) throws IOException {
        return call(MainActivity.UPDATE_CHANNEL, m, kv);
    }

    Object snd(String m, Object... kv) throws IOException {
        return call(MainActivity.SOUND_CHANNEL, m, kv);
    }

    /**
     * kv alternates keys and values, so an odd length throws ArrayIndexOutOfBoundsException. The
     * reply is taken only if the handler answers before onCall returns; a null result can mean
     * success(null) or no reply. Errors become "error <code>" so tests compare plain strings.
     */
    Object call(String ch, String m, Object[] kv) throws IOException {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        Object[] r = new Object[1];
        a.channels.get(ch).onCall(new PlatformCall(m, args), new CallResult() {
            public void success(Object v) { r[0] = v; }
            public void error(String c, String msg, Object d) { r[0] = "error " + c; }
            public void notImplemented() { r[0] = "none"; }
        });
        return r[0];
    }

    /**
     * build is boxed as a Long, which is why status maps expect values such as 7L.
     */
    Object start(long build) throws IOException {
        return up("startUpdate", "url", URL, "version", "2.0", "build", build);
    }

    /**
     * Finds the request by the id the activity saved under "download_id"; the inner shadowOf gives
     * the shadow manager, the outer one the shadow of its Request.
     */
    ShadowRequest req() {
        return shadowOf(shadowOf(dm).getRequest(prefs.getLong("download_id", -1)));
    }

    /**
     * Sets what canRequestPackageInstalls reports, which decides whether startUpdate answers
     * "permission_required".
     */
    void installs(boolean allowed) {
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    /**
     * n must be at least 1; the last byte is 7, so the file is not all zeros. The errors test
     * shows 44 bytes and 1 << 20 bytes are accepted, 43 and (1 << 20) + 1 rejected.
     */
    byte[] install(int n) throws IOException {
        byte[] b = new byte[n];
        b[n - 1] = 7;
        assertNull(snd("installSound", "id", "chime", "bytes", b));
        return b;
    }

    @Test
    public void updateStatus() throws Exception {
        assertEquals(Map.of("state", "not_started", "progress", -1), up("getUpdateStatus"));
        installs(true);
        start(7);
        req().setStatus(STATUS_RUNNING);
        req().setTotalSize(2048);
        req().setBytesSoFar(512);
        // progress is bytesSoFar * 100 / totalSize as a double: 512 * 100 / 2048 = 25.0.
        assertEquals(Map.of("state", "running", "reason", 0, "progress", 25.0, "build", 7L, "downloadedBytes", 512L,
                "totalBytes", 2048L), up("getUpdateStatus"));
        req().setTotalSize(0);
        // A total of 0 gives -1.0 rather than a division by zero.
        assertEquals(-1.0, ((Map) up("getUpdateStatus")).get("progress"));
        dm.remove(prefs.getLong("download_id", -1));
        // Once the saved download has gone from the manager, status falls back to not_started and
        // every saved key is cleared.
        assertEquals("not_started", ((Map) up("getUpdateStatus")).get("state"));
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void startUpdate() throws Exception {
        installs(true);
        assertEquals("started", start(8));
        ShadowRequest r = req();
        assertEquals(URL, r.getUri().toString());
        assertTrue(r.getDestination().getPath().endsWith("/Download/storeapp-2.0.apk"));
        r.setStatus(STATUS_RUNNING);
        // The same build while its download runs gives "downloading" and enqueues nothing new.
        assertEquals("downloading", start(8));
        r.setStatus(STATUS_SUCCESSFUL);
        assertEquals("ready", start(8));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(APK, i.getType());
        // A newer build replaces the old request: the count stays 1 and download_build becomes 9.
        assertEquals("started", start(9));
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(9L, prefs.getLong("download_build", 0));
        req().setStatus(STATUS_SUCCESSFUL);
        // With checkActivities(true), an intent no activity resolves throws
        // ActivityNotFoundException; the finished download is then expected to start over, not
        // report "ready".
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals("started", start(9));
    }

    @Test
    public void resumeStartsPendingUpdate() throws Exception {
        installs(false);
        assertEquals("permission_required", up("startUpdate", "url", URL, "version", "3.0", "build", 9));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", i.getAction());
        assertEquals("package:com.retailflow.app", i.getDataString());
        // Without the permission, resuming starts no download.
        ctl.pause().resume();
        assertEquals(0, shadowOf(dm).getRequestCount());
        installs(true);
        ctl.pause().resume();
        assertEquals(URL, req().getUri().toString());
        assertEquals("3.0", prefs.getString("download_version", null));
        assertEquals(9L, prefs.getLong("download_build", 0));
        // After the pending download starts, only these three keys remain.
        assertEquals(Set.of("download_id", "download_version", "download_build"), prefs.getAll().keySet());
    }

    @Test
    public void openDownloadedUpdate() throws Exception {
        // The installed version code is 10, so build 11 counts as newer and build 10 does not.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).setLongVersionCode(10);
        installs(true);
        start(11);
        req().setStatus(STATUS_SUCCESSFUL);
        assertEquals(true, up("openDownloadedUpdate"));
        assertEquals(APK, shadowOf(a).getNextStartedActivity().getType());
        start(10);
        req().setStatus(STATUS_SUCCESSFUL);
        // A download not newer than the installed app is not opened; its request and all saved
        // keys are removed.
        assertEquals(false, up("openDownloadedUpdate"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void configure() throws Exception {
        install(44);
        // The expected map shows this existing channel keeps its name "old" rather than taking
        // "Low".
        nm.createNotificationChannel(new NotificationChannel("rf_low_stock_default", "old", 2));
        assertNull(snd("configure", "types", Map.of("new_order", "New", "low_stock", "Low"), "selections",
                Map.of("new_order", "chime")));
        Map<String, String> got = new TreeMap<>();
        for (NotificationChannel c : nm.getNotificationChannels()) got.put(c.getId(), c.getName() + " " + c.getSound());
        // Each type gets a default channel with the system default sound and a silent one with no
        // sound; only new_order, whose selection is chime, also gets a channel using the
        // provider's content URI.
        assertEquals(Map.of("rf_new_order_default", "New " + DEF, "rf_new_order_silent", "New null",
                "rf_new_order_chime", "New content://com.retailflow.app.notification_sounds/chime",
                "rf_low_stock_default", "old " + DEF, "rf_low_stock_silent", "Low null"), got);
    }

    @Test
    public void checkSettings() throws Exception {
        Map sel = Map.of("new_order", "silent");
        snd("configure", "types", Map.of("new_order", "N", "low_stock", "L"), "selections", sel);
        nm.getNotificationChannel("rf_low_stock_default").setImportance(NotificationManager.IMPORTANCE_NONE);
        Map types = Map.of("new_order", "N", "low_stock", "L", "general", "G");
        assertEquals(Map.of("enabled", true, "channels", Map.of("new_order", true, "low_stock", false, "general", false)),
                snd("checkSettings", "types", types, "selections", sel));
        shadowOf(nm).setNotificationsEnabled(false);
        assertEquals(false, ((Map) snd("checkSettings", "types", types)).get("enabled"));
    }

    @Test
    public void openSettings() throws Exception {
        snd("openSettings");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", i.getAction());
        assertEquals(a.getPackageName(), i.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
    }

    @Test
    public void installAndHasSound() throws Exception {
        assertEquals(false, snd("hasSound", "id", "chime"));
        byte[] b = install(44);
        // A second install under an existing id also succeeds, yet the file still holds the first
        // 44 bytes.
        install(1 << 20);
        assertEquals(true, snd("hasSound", "id", "chime"));
        assertArrayEquals(b, Files.readAllBytes(chime.toPath()));
    }

    @Test
    public void playAndStop() throws Exception {
        AudioManager am = a.getSystemService(AudioManager.class);
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        install(44);
        // ShadowMediaPlayer needs media info for each source; both get a 500 ms duration.
        for (Uri u : new Uri[] {Uri.fromFile(chime), DEF})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, u), new ShadowMediaPlayer.MediaInfo(500, 0));
        SoundState s = (SoundState) a.channels.get(MainActivity.SOUND_CHANNEL).payload;
        snd("play", "id", "chime");
        ShadowMediaPlayer p = shadowOf(s.player);
        assertEquals(DataSource.toDataSource(a, Uri.fromFile(chime)), p.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        snd("play", "id", "unknown");
        // An unknown id releases the current player and plays the default notification sound
        // instead.
        assertEquals(END, p.getState());
        p = shadowOf(s.player);
        assertEquals(DataSource.toDataSource(a, DEF), p.getDataSource());
        snd("stop");
        assertEquals(END, p.getState());
        assertNull(s.player);
        snd("play", "id", "chime");
        p = shadowOf(s.player);
        // Advancing 500 ms reaches the end of the media, so completion releases the player and
        // clears s.player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(END, p.getState());
        assertNull(s.player);
        snd("play", "id", "chime");
        p = shadowOf(s.player);
        p.invokeErrorListener(1, 0);
        assertEquals(END, p.getState());
        assertNull(s.player);
        // "silent" creates no player, and neither does any id in vibrate mode.
        snd("play", "id", "silent");
        assertNull(s.player);
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        snd("play", "id", "chime");
        assertNull(s.player);
    }

    @Test
    public void soundProvider() throws Exception {
        byte[] b = install(44);
        Uri u = Uri.parse("content://com.retailflow.app.notification_sounds/chime");
        ContentResolver cr = a.getContentResolver();
        assertArrayEquals(b, cr.openInputStream(u).readAllBytes());
        // The provider gives read access only; opening or writing the stream throws IOException.
        assertThrows(IOException.class, () -> cr.openOutputStream(u).write(1));
    }

    @Test
    public void errors() throws Exception {
        assertEquals("error invalid_url", up("startUpdate", "version", "2.0"));
        assertEquals("error invalid_url", up("startUpdate", "url", " "));
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("error sound_error", snd("installSound", "id", "chime", "bytes", new byte[43]));
        assertEquals("error sound_error", snd("installSound", "id", "chime", "bytes", new byte[(1 << 20) + 1]));
        assertFalse(chime.exists());
        // A 65-character type key is rejected before any channel is created.
        assertEquals("error sound_error", snd("configure", "types", Map.of("a".repeat(65), "A")));
        assertTrue(nm.getNotificationChannels().isEmpty());
        // A selection naming a sound that was never installed is an error.
        assertEquals("error sound_error", snd("configure", "types", Map.of("new_order", "N"), "selections",
                Map.of("new_order", "missing")));
    }
}
