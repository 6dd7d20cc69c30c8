// Kotlin side of FontListFamily: the desktop engine loads no Android resource fonts, so each file is read through the app's resources.
package unnamed

import kotlin.Unit

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.platform.Font as BytesFont

object FontListFamilyK {
    @JvmStatic
    fun family(fonts: List<ResourceFont>): FontFamily {
        val context = application() ?: return FontFamily.Default
        val list: List<Font> = fonts.map { font ->
            BytesFont(
                identity = "res-font-${font.resId}-${font.weight.real.weight}",
                getData = { context.resources.openRawResource(font.resId).use { it.readBytes() } },
                weight = font.weight.real,
                style = FontStyle.Normal,
                variationSettings = font.variationSettings.real,
            )
        }
        return FontFamily(list)
    }

    /** The running application (the Android host keeps it in ActivityThread); null outside an app. */
    private fun application(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
