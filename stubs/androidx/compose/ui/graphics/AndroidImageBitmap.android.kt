// Stand-in for Android Compose's Bitmap.asImageBitmap (AndroidImageBitmap): copies an android.graphics.Bitmap's pixels into a skia bitmap.
package androidx.compose.ui.graphics

import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Bitmap as SkiaBitmap

/** The bitmap as an ImageBitmap (its ARGB pixels copied, N32 byte order). */
fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val bytes = ByteArray(pixels.size * 4)
    for ((i, p) in pixels.withIndex()) {
        bytes[i * 4] = (p and 0xff).toByte()
        bytes[i * 4 + 1] = (p shr 8 and 0xff).toByte()
        bytes[i * 4 + 2] = (p shr 16 and 0xff).toByte()
        bytes[i * 4 + 3] = (p ushr 24).toByte()
    }
    val skia = SkiaBitmap()
    skia.allocPixels(ImageInfo.makeN32(width, height, ColorAlphaType.UNPREMUL))
    skia.installPixels(bytes)
    return skia.asComposeImageBitmap()
}
