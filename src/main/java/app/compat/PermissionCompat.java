/*
 * Wraps permission checks, permission requests, rationale queries and receiver registration so
 * callers make one call on every API level. POST_NOTIFICATIONS is a runtime permission only from
 * API 33. Below that level the check reports whether notifications are enabled, requests drop the
 * permission, and rationale answers false. Receiver registration picks an API 33 or API 26 helper
 * before falling back to the plain context call.
 */
package app.compat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import core.NotificationAccess;
import core.ReceiverCompat;
import util.Logger;

public abstract class PermissionCompat {

    /**
     * Checks whether the permission is granted to this process. Below API 33,
     * POST_NOTIFICATIONS is answered by whether notifications are enabled.
     */
    public static int checkPermissionGranted(final Context context,
                                             final String permission) {

        // A null permission is logged and reported as granted instead of being passed to the
        // platform check.
        if (permission == null) {
            Logger.warn("permission must be non-null");
            return PackageManager.PERMISSION_GRANTED;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        else if (TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            // Below API 33 the notification setting stands in for the permission: enabled maps to
            // PERMISSION_GRANTED and disabled to PERMISSION_DENIED.
            return (new NotificationAccess(context)).notificationManager.areNotificationsEnabled() ?
                PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }

        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Registers the receiver through the API 33 or API 26 variant where available,
     * otherwise through the plain context call.
     */
    public static Intent registerReceiverCompat(Context context,
                                                BroadcastReceiver receiver,
                                                IntentFilter filter,
                                                Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ReceiverCompat.registerApi33(context, receiver, filter, handler);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ReceiverCompat.registerApi26(context, receiver, filter, handler);
        }

        // A null broadcast permission means senders need no permission; the return value is the
        // matching sticky broadcast, if there is one.
        return context.registerReceiver(receiver, filter, null, handler);
    }
    /**
     * Requests the given permissions. Nothing is requested if an entry is empty, or if below
     * API 33 every entry is POST_NOTIFICATIONS.
     */
    public static void requestPermissionsCompat(Activity activity,
                                                String[] permissions,
                                                int requestCode) {

        Set<Integer> ignoreIndices = new HashSet<>();
        String[] permissionsToRequest = permissions;

        for (int i = 0; i < permissions.length; i++) {
            // A single null or empty entry aborts the whole request after logging, before anything
            // is filtered.
            if (TextUtils.isEmpty(permissions[i])) {
                Logger.error("Permission request for permissions " + Arrays.toString(permissions) +
                    " must not contain null or empty values");
                return;
            }

            // POST_NOTIFICATIONS does not exist below API 33.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (TextUtils.equals(permissions[i], Manifest.permission.POST_NOTIFICATIONS)) {
                    ignoreIndices.add(i);
                }
            }
        }

        // For example, on API 30 with {CAMERA, POST_NOTIFICATIONS}, index 1 is ignored,
        // ignoreCount is 1, and the request goes out as {CAMERA}; with nothing ignored, the
        // original array is passed on unchanged.
        int ignoreCount = ignoreIndices.size();

        if (ignoreCount > 0) {
            permissionsToRequest = new String[permissions.length - ignoreCount];
        }

        if (ignoreCount > 0) {
            // If every entry was POST_NOTIFICATIONS, nothing is left to ask for, so no request is
            // made at all.
            if (ignoreCount == permissions.length) {
                return;
            }

            int index = 0;

            // Copies the kept entries in their original order, which fills the shorter array
            // exactly.
            for (int i = 0; i < permissions.length; i++) {
                if (!ignoreIndices.contains(i)) {
                    permissionsToRequest[index++] = permissions[i];
                }
            }
        }

        activity.requestPermissions(permissionsToRequest, requestCode);
    }

    /**
     * Whether rationale UI should be shown for the permission. Always false for
     * POST_NOTIFICATIONS below API 33.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            // On API 31 the PackageManager variant is called reflectively; on failure the
            // activity's own check below is used.
            try {
                Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class);
                return (boolean) method.invoke(activity.getApplication().getPackageManager(), permission);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            }
        }
        // Also covers every level below API 31.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
