package cameracore

// Widens a bounding box (minX, maxX, minY, maxY) by the points a 4x4 column-major transform maps.
class TransformedBounds(private val isAffine: Boolean, private val matrix: DoubleArray, private val box: DoubleArray) {
    fun include(x: Double, y: Double) {
        val w = if (isAffine) 1.0 else 1 / (matrix[3] * x + matrix[7] * y + matrix[15])
        val tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w
        val ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w
        box[0] = minOf(box[0], tx)
        box[1] = maxOf(box[1], tx)
        box[2] = minOf(box[2], ty)
        box[3] = maxOf(box[3], ty)
    }
}
