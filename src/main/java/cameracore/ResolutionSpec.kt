package cameracore

import android.graphics.Rect
import android.util.Size
import app.platform.TaggedAdapter

data class ResolutionSpec(val size: Size, val crop: Rect, val rotation: Int) {
    // A kind 5 adapter stands for the spec it holds, so the two compare equal either way round.
    override fun equals(other: Any?): Boolean {
        val spec = if (other is TaggedAdapter && other.kind == 5) other.payload else other
        return spec is ResolutionSpec && size == spec.size && crop == spec.crop && rotation == spec.rotation
    }
}
