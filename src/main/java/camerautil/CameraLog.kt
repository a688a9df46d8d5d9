package camerautil

import android.os.Build
import android.util.Log

// Camera logging: tags cut to 23 characters where the platform requires it, debug and above shown.
object CameraLog {
    fun tag(tag: String): String = if (Build.VERSION.SDK_INT <= 25 && tag.length > 23) tag.substring(0, 23) else tag

    fun isLoggable(tag: String, level: Int): Boolean = level >= Log.DEBUG || Log.isLoggable(tag, level)

    fun d(tag: String, message: String) {
        Log.d(tag(tag), message)
    }

    fun w(tag: String, message: String, cause: Throwable) {
        Log.w(tag(tag), message, cause)
    }

    fun e(tag: String, message: String, cause: Throwable) {
        Log.e(tag(tag), message, cause)
    }
}
