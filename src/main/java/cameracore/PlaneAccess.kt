/*
 * One image plane's buffer, which may be null, with its pixel and row strides.
 */
package cameracore

import java.nio.ByteBuffer

interface PlaneAccess {
    fun getBuffer(): ByteBuffer?
    fun getPixelStride(): Int
    fun getRowStride(): Int
}
