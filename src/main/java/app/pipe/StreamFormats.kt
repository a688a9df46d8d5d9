/*
 * Names common image formats; any other becomes UNKNOWN- plus hex, so 4096 gives UNKNOWN-1000 and
 * -1 gives UNKNOWN-ffffffff.
 */
package app.pipe

import android.graphics.ImageFormat

object StreamFormats {
    fun formatName(format: Int): String = when (format) {
        ImageFormat.PRIVATE -> "PRIVATE"
        ImageFormat.YUV_420_888 -> "YUV_420_888"
        ImageFormat.JPEG -> "JPEG"
        ImageFormat.JPEG_R -> "JPEG_R"
        ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
        ImageFormat.DEPTH16 -> "DEPTH16"
        else -> "UNKNOWN-" + Integer.toHexString(format)
    }
}
