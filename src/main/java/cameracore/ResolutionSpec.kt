package cameracore

import android.graphics.Rect
import android.util.Size

data class ResolutionSpec(val size: Size, val crop: Rect, val rotation: Int)
