/*
 * Answers method calls from the app's UI layer on two channels, chosen by kind. Kind 0 carries the
 * main activity and serves in-app updates: it reports download progress from the system
 * DownloadManager, starts a download or asks for install permission, and opens a finished
 * download. Both the status and the start paths use the "retailflow_updater" preferences. Every
 * other kind carries a SoundState, which holds the context, audio attributes and the one
 * MediaPlayer in use. That branch configures notification channels, checks settings, previews
 * sounds and installs sound files. It replaces the player in a fixed order: release the old one,
 * clear the slot, then store the new one. The completion and error listeners clear the slot only
 * when it still holds their player.
 */
package app.notifications;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.retailflow.app.MainActivity;

import tuples.KeyValue;

import collections.EmptyMap;
import collections.Maps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import app.compat.DownloadUpdater;
import support.ResourceUtils;
import support.SoundFiles;

import invocation.PlatformCall;

import replies.CallResult;

import handlers.CallHandler;

import sound.SoundState;

import text.TextChecks;

public final class NotificationMethodHandler implements CallHandler {
    /**
     * Selects the branch in onCall. Only 0 means the update channel; any other value is treated as
     * the sound channel.
     */
    public final int kind;
    /**
     * Its type depends on kind: a MainActivity for 0 and a SoundState otherwise. A mismatch fails
     * with a ClassCastException in onCall.
     */
    public final Object payload;

    public NotificationMethodHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCall(PlatformCall call, CallResult result) throws IOException {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // In-app update channel
                Context context = (MainActivity) payload;
                String method = call.method;
                switch (method) {
                    case "getUpdateStatus": {
                        SharedPreferences preferences = context.getSharedPreferences("retailflow_updater", Context.MODE_PRIVATE);
                        // A stored id of zero or below, including the -1 default when nothing is
                        // stored, means no update download has been started.
                        long downloadId = preferences.getLong("download_id", -1L);
                        Map map;
                        if (downloadId <= 0L) {
                            map = Maps.of(new KeyValue("state", "not_started"), new KeyValue("progress", -1));
                        } else {
                            DownloadManager manager = (DownloadManager) context.getSystemService("download");
                            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                            try {
                                if (!cursor.moveToFirst()) {
                                    // The system no longer knows this download
                                    preferences.edit().remove("download_id").remove("download_build")
                                            .remove("download_version").apply();
                                    map = Maps.of(new KeyValue("state", "not_started"), new KeyValue("progress", -1));
                                } else {
                                    // The column names are the DownloadManager's own;
                                    // getColumnIndexOrThrow fails if one is absent rather than
                                    // reading a wrong column.
                                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                                    long downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
                                    long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
                                    double progress;
                                    if (totalBytes > 0L) {
                                        // The multiplication runs in double, so large byte counts
                                        // cannot overflow. For example, 2,500,000 of 10,000,000
                                        // bytes gives 25.0.
                                        progress = (double) 100 * downloadedBytes / totalBytes;
                                        if (progress < 0.0) {
                                            progress = 0.0;
                                        } else if (progress > 100.0) {
                                            progress = 100.0;
                                        }
                                    } else {
                                        // A total of zero or below means the size is not yet
                                        // known, reported as -1.0 just like the not-started case.
                                        progress = -1.0;
                                    }
                                    // DownloadManager status codes
                                    String state;
                                    switch (status) {
                                        case DownloadManager.STATUS_PENDING:
                                            state = "pending";
                                            break;
                                        case DownloadManager.STATUS_RUNNING:
                                            state = "running";
                                            break;
                                        case DownloadManager.STATUS_PAUSED:
                                            state = "paused";
                                            break;
                                        case DownloadManager.STATUS_SUCCESSFUL:
                                            state = "successful";
                                            break;
                                        case DownloadManager.STATUS_FAILED:
                                            state = "failed";
                                            break;
                                        default:
                                            state = "unknown";
                                            break;
                                    }
                                    // The raw reason code is passed through unchanged for the
                                    // caller to read together with the state.
                                    int reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"));
                                    map = Maps.of(
                                            new KeyValue("state", state),
                                            new KeyValue("reason", reason),
                                            new KeyValue("progress", progress),
                                            new KeyValue("build", preferences.getLong("download_build", -1L)),
                                            new KeyValue("downloadedBytes", downloadedBytes),
                                            new KeyValue("totalBytes", totalBytes));
                                }
                            } catch (Throwable e) {
                                // On any failure the cursor is closed with the error attached and
                                // the error is rethrown; on success it is closed after the try
                                // block instead.
                                ResourceUtils.closeFinally(cursor, e);
                                throw e;
                            }
                            cursor.close();
                        }
                        result.success(map);
                        return;
                    }
                    case "startUpdate": {
                        String url = (String) call.argument("url");
                        String version = (String) call.argument("version");
                        if (version == null) {
                            // The version and build defaults are what get stored or passed on when
                            // the caller omits them; the build becomes -1.
                            version = "latest";
                        }
                        Number buildNumber = (Number) call.argument("build");
                        long build;
                        if (buildNumber != null) {
                            build = buildNumber.longValue();
                        } else {
                            build = -1L;
                        }
                        // A null, empty or whitespace-only URL is rejected before any preferences
                        // or permission screens are touched.
                        if (url == null || TextChecks.isBlank(url)) {
                            result.error("invalid_url", "Missing update URL", null);
                            return;
                        }
                        // From Android 8.0 the app needs permission to install packages, so
                        // without it the download does not start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
                            // Remember the request until the install permission is granted
                            context.getSharedPreferences("retailflow_updater", Context.MODE_PRIVATE).edit()
                                    .putString("pending_url", url).putString("pending_version", version)
                                    .putLong("pending_build", build).apply();
                            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                    Uri.parse("package:" + context.getPackageName())));
                            // The caller gets this string instead of the downloader's result and
                            // must start the update again once permission is granted.
                            result.success("permission_required");
                            return;
                        }
                        try {
                            // Whatever the downloader returns goes straight back to the caller,
                            // and any exception it throws becomes a "download_failed" error
                            // carrying its message.
                            result.success(DownloadUpdater.startUpdateDownload(context, url, version, build));
                        } catch (Exception e) {
                            result.error("download_failed", e.getMessage(), null);
                        }
                        return;
                    }
                    case "openDownloadedUpdate":
                        result.success(DownloadUpdater.installDownloadedUpdate(context));
                        return;
                    default:
                        result.notImplemented();
                        return;
                }
            }
            // Every exception inside this branch, including bad casts of arguments, is reported as
            // "sound_error" with the exception message instead of escaping onCall.
            default: {
                // Notification sound channel
                SoundState soundState = (SoundState) payload;
                Context context = soundState.context;
                try {
                    String id = (String) call.argument("id");
                    if (id == null) {
                        // Sound ids default to "default", which "play" treats as the system
                        // notification sound.
                        id = "default";
                    }
                    String method = call.method;
                    Map empty = EmptyMap.INSTANCE;
                    switch (method) {
                        case "configure": {
                            Map types = (Map) call.argument("types");
                            Map selections = (Map) call.argument("selections");
                            // Missing maps become an empty map, so configure with no types creates
                            // no channels and still succeeds.
                            NotificationChannels.createChannels(context, types == null ? empty : types,
                                    selections != null ? selections : empty);
                            result.success(null);
                            return;
                        }
                        case "checkSettings": {
                            Map types = (Map) call.argument("types");
                            Map selections = (Map) call.argument("selections");
                            result.success(soundState.checkSettings(types == null ? empty : types,
                                    selections != null ? selections : empty));
                            return;
                        }
                        case "openSettings": {
                            Intent intent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                        .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                            } else {
                                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                        Uri.parse("package:" + context.getPackageName()));
                            }
                            // The new-task flag lets startActivity work when the stored context is
                            // not an activity.
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            result.success(null);
                            return;
                        }
                        case "play": {
                            MediaPlayer player = soundState.player;
                            if (player != null) {
                                // Any earlier preview is released first, so at most one player
                                // exists even when the ringer check below skips playback.
                                player.release();
                            }
                            soundState.player = null;
                            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                            // Only play when the ringer is in normal mode
                            if (!id.equals("silent") && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                                // An id other than "default" whose file is missing falls back to
                                // the default sound instead of failing.
                                Uri uri = !id.equals("default") && SoundFiles.soundFile(context, id).isFile()
                                        ? Uri.fromFile(SoundFiles.soundFile(context, id))
                                        : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                MediaPlayer newPlayer = new MediaPlayer();
                                // The player is stored before prepare, so if prepare throws, the
                                // next play or stop still finds and releases it.
                                soundState.player = newPlayer;
                                newPlayer.setAudioAttributes(soundState.audioAttributes);
                                newPlayer.setDataSource(context, uri);
                                // Both listeners receive the shared state so they can clear the
                                // slot when this player finishes or fails.
                                newPlayer.setOnCompletionListener(new SoundCompletionListener(soundState));
                                newPlayer.setOnErrorListener(new SoundErrorListener(soundState));
                                // Synchronous prepare blocks this call until the source is ready,
                                // and any failure surfaces as a "sound_error".
                                newPlayer.prepare();
                                newPlayer.start();
                            }
                            result.success(null);
                            return;
                        }
                        case "stop": {
                            MediaPlayer player = soundState.player;
                            if (player != null) {
                                player.release();
                            }
                            // Stop is safe to call with nothing playing; it only clears an already
                            // empty slot.
                            soundState.player = null;
                            result.success(null);
                            return;
                        }
                        case "hasSound":
                            // Reports true only when a regular file exists for the id; a directory
                            // of that name counts as absent.
                            result.success(SoundFiles.soundFile(context, id).isFile());
                            return;
                        case "installSound": {
                            Object rawBytes = call.argument("bytes");
                            if (rawBytes == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            byte[] bytes = (byte[]) rawBytes;
                            // Accepted sizes run from 44 to 1,048,576 bytes inclusive, so 44
                            // passes and 1,048,577 is rejected.
                            int length = bytes.length;
                            // At least a WAV header, at most 1 MiB
                            if (44 > length || length >= 1048577) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            File file = SoundFiles.soundFile(context, id);
                            File parentFile = file.getParentFile();
                            parentFile.mkdirs();
                            // An already installed sound is kept as is; the new bytes are dropped
                            // and the call still succeeds.
                            if (!file.isFile()) {
                                // Write to a temporary file first, then move it into place
                                File temp = new File(file.getParentFile(), file.getName() + ".tmp");
                                FileOutputStream stream = new FileOutputStream(temp);
                                try {
                                    stream.write(bytes);
                                } catch (Throwable e) {
                                    ResourceUtils.closeFinally(stream, e);
                                    throw e;
                                }
                                stream.close();
                                // Because the file appears under its final name only through the
                                // rename, hasSound and channel creation never see a half-written
                                // sound. A failed rename is reported as a "sound_error".
                                if (!temp.renameTo(file)) {
                                    throw new IllegalStateException("Check failed.");
                                }
                            }
                            result.success(null);
                            return;
                        }
                        default:
                            result.notImplemented();
                            return;
                    }
                } catch (Exception e) {
                    result.error("sound_error", e.getMessage(), null);
                }
                return;
            }
        }
    }
}
