/*
 * Manages one in-app update download through the system DownloadManager and hands the finished APK
 * to the package installer. The download id, target build number and version string are kept in
 * private SharedPreferences, and both public entry points read that record. startUpdateDownload
 * reuses or replaces the record and enqueues a new request. installDownloadedUpdate checks the
 * record against the installed version code before installing. Both use queryDownloadStatus to
 * read the DownloadManager row and launchInstaller to open the installer, and a record that can't
 * be used is cleared by removing the download and all three keys together.
 */
package app.compat;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public abstract class DownloadUpdater {

    private static final String PREFS_NAME = "retailflow_updater";
    private static final String DOWNLOAD_ID_KEY = "download_id";
    private static final String DOWNLOAD_BUILD_KEY = "download_build";
    private static final String DOWNLOAD_VERSION_KEY = "download_version";

    /**
     * Starts a DownloadManager download of the release APK into the app's external files
     * Downloads directory. A saved download of the same build is reused: a finished one opens the
     * installer, a pending, running or paused one is left alone; any other saved download, or a
     * finished one whose installer can't be opened, is removed.
     *
     * @return one of: "started", "downloading", "ready".
     */
    public static String startUpdateDownload(Context context, String url, String version, long expectedVersionCode) throws IOException {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing entry reads as -1, so the existingId > 0 test below means a download was saved
        // earlier.
        long existingId = prefs.getLong(DOWNLOAD_ID_KEY, -1);
        long existingBuild = prefs.getLong(DOWNLOAD_BUILD_KEY, -1);

        if (existingId > 0) {
            if (existingBuild == expectedVersionCode) {
                // Only a record for the same build is reused; for example, saved build 42 with 43
                // expected skips straight to removal and a fresh download.
                Integer status = queryDownloadStatus(dm, existingId);
                if (status != null && status == DownloadManager.STATUS_SUCCESSFUL && launchInstaller(context, dm, existingId)) {
                    return "ready";
                }
                if (status != null && (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED)) {
                    return "downloading";
                }
            }
            // Reached for a different build, an unknown or failed status, or a finished download
            // whose installer couldn't open; the old download and its record are dropped before a
            // new one is enqueued.
            dm.remove(existingId);
            prefs.edit().remove(DOWNLOAD_ID_KEY).remove(DOWNLOAD_BUILD_KEY).remove(DOWNLOAD_VERSION_KEY).apply();
        }

        String fileName = "storeapp-" + version + ".apk";
        File existing = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Deletes a file left under the same name so the new download can be written to that exact
        // destination.
        if (existing.exists()) existing.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle("تحديث Storefront " + version).setDescription("جارٍ تنزيل التحديث")
                .setMimeType("application/vnd.android.package-archive").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true).setAllowedOverRoaming(false)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = dm.enqueue(request);
        // The record is saved only after enqueue has returned an id, and apply writes it
        // asynchronously.
        prefs.edit().putLong(DOWNLOAD_ID_KEY, id).putLong(DOWNLOAD_BUILD_KEY, expectedVersionCode).putString(DOWNLOAD_VERSION_KEY, version).apply();
        return "started";
    }

    /**
     * If the saved download targets a build newer than the installed one and has finished,
     * launches the system installer and returns its result. A saved download for the installed
     * or an older build is removed.
     */
    public static boolean installDownloadedUpdate(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            long id = prefs.getLong(DOWNLOAD_ID_KEY, -1);
            if (id <= 0) return false;
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long build = prefs.getLong(DOWNLOAD_BUILD_KEY, -1);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older devices fall back to the int
            // versionCode field.
            long installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            // A download for a build no newer than the installed one, for example saved 42 with 42
            // installed, is obsolete and is cleared.
            if (build <= installed) {
                dm.remove(id);
                prefs.edit().remove(DOWNLOAD_ID_KEY).remove(DOWNLOAD_BUILD_KEY).remove(DOWNLOAD_VERSION_KEY).apply();
                return false;
            }
            Integer status = queryDownloadStatus(dm, id);
            if (status != null && status == DownloadManager.STATUS_SUCCESSFUL)
                return launchInstaller(context, dm, id);
            // Pending, running, paused, failed or vanished downloads return false and leave the
            // record in place.
            return false;
        } catch (Throwable thrown) {
            // Checked exceptions from getPackageInfo and queryDownloadStatus reach the caller
            // unwrapped, although the signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static Integer queryDownloadStatus(DownloadManager dm, long id) throws IOException {
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(id))) {
            // No row means DownloadManager doesn't know the id, for example after removal, and
            // this is reported as null rather than as a status.
            if (!c.moveToFirst()) return null;
            int idx = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
            return c.getInt(idx);
        }
    }

    public static boolean launchInstaller(Context context, DownloadManager dm, long downloadId) {
        Uri uri = dm.getUriForDownloadedFile(downloadId);
        if (uri == null) return false;
        // NEW_TASK lets the installer start from a non-Activity context, and the read grant lets
        // it open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
