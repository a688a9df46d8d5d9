package support;

import android.content.Context;

import java.io.File;

/** Where installed notification sounds are kept: one file per sound id under the app's files. */
public final class SoundFiles {
    private SoundFiles() {
    }

    public static File soundFile(Context context, String id) {
        return new File(new File(context.getFilesDir(), "notification_sounds"), id);
    }
}
