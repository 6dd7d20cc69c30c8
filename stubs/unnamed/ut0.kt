// Stand-in for androidx.heifwriter.HeifWriter (R8 name ut0): HEIF writing needs the device's HEVC encoder, and this
// machine has none, so building a writer fails as it does on a phone without one (the caller's catch treats it as failed).
package unnamed

import android.graphics.Bitmap
import android.media.MediaCodec
import kotlin.Unit

class ut0(width: Int, height: Int, path: String?) : AutoCloseable {
    /** mHeifEncoder: the encoder session (its codec L, and a: addBitmap). */
    @JvmField
    val R: Encoder

    /** mStarted. */
    @JvmField
    var V: Boolean = false

    /** mInputMode: 2 is INPUT_MODE_BITMAP, the one mode used. */
    @JvmField
    val L: Int = 2

    init {
        require(width > 0 && height > 0) { "Invalid image size: ${width}x$height" }
        requireNotNull(path) { "Output path is null" }
        R = Encoder(findHevcEncoder())
    }

    /** checkStarted(requireStarted). */
    fun d(requireStarted: Boolean) {
        check(V == requireStarted) { "Already started" }
    }

    /** addExifData(imageIndex = 0, exifData, offset = 0, length = size). */
    fun a(length: Int, exif: ByteArray) {
        d(true)
        require(length <= exif.size) { "Invalid exif length" }
    }

    /** stop(timeoutMs): waits for the encoder to finish. */
    fun i() {
        d(true)
        R.L.stop()
    }

    override fun close() {
        R.L.release()
    }

    class Encoder(@JvmField val L: MediaCodec) {
        /** addBitmap. */
        fun a(bitmap: Bitmap) {
            check(!bitmap.isRecycled) { "Bitmap is recycled" }
        }
    }

    private companion object {
        /** The device's HEVC (image/vnd.android.heic or video/hevc) encoder; this machine has none. */
        fun findHevcEncoder(): MediaCodec =
            throw java.io.IOException("No HEVC encoder on this device: HEIF writing is not supported")
    }
}
