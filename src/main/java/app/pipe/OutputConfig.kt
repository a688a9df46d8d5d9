/*
 * One output's size and format; dynamic range defaults to standard.
 */
package app.pipe

import android.hardware.camera2.params.DynamicRangeProfiles
import android.util.Size

class OutputConfig(val size: Size, val format: Int, val dynamicRangeProfile: Long = DynamicRangeProfiles.STANDARD)
