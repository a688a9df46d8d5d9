package cameracore

import java.nio.ByteBuffer

interface PlaneAccess {
    fun getBuffer2(): ByteBuffer?
    fun getPixelStride2(): Int
    fun getRowStride2(): Int
}
