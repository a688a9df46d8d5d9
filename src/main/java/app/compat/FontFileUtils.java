/*
 * Copies a raw font resource into a temporary file. getTempFile first creates an empty file in the
 * app's cache directory, and copyResource then streams the resource into that file. Failures come
 * back as null or false rather than as exceptions, so callers must check both results.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FontFileUtils {
    public static File getTempFile(Context context) {
        try {
            // The suffix is null, so the file name starts with .font and ends with .tmp.
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyResource(File file, Resources resources, int id) {
        // Try-with-resources closes both streams, even on failure, and a failed copy may leave
        // partial data in the file.
        try (InputStream in = resources.openRawResource(id); OutputStream out = new FileOutputStream(file)) {
            // Each read returns at most 8192 bytes, so a 20,000-byte resource takes at least three
            // reads.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the count just read is written, so a short final chunk adds no leftover
                // bytes from an earlier read.
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
