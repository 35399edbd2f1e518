/*
 * Glide bitmap transformation that cuts the region given by x, y, sizeX and sizeY out of the
 * loaded bitmap.
 */
package cz.garrolix.android.seekbarpreview

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.ByteBuffer
import java.security.MessageDigest

data class PreviewTransformation(var maxWidth: Int = 800,
                                 var maxHeight: Int = 450,
                                 var x: Int = 0, var y: Int = 0, var sizeX: Int = 0, var sizeY: Int = 0,
                                 // Start is used for the disk cache key
                                 var start: Double = 0.0): BitmapTransformation()
                          {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are ignored, so the result is always sizeX by sizeY, and the
        // region must fit inside the source bitmap.
        return Bitmap.createBitmap(toTransform, x, y, sizeX, sizeY)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only start goes into the key, written as 8 bytes into a 16-byte buffer, so crops with
        // equal start share a key.
        messageDigest.update(ByteBuffer.allocate(16).putDouble(start).array())
    }
}
