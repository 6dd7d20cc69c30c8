package com.tallavik.app.ui

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import com.tallavik.app.rules.AppEntry

/** The launcher icon of the package whose name is the app's id, else of its
 *  first package; null when it has no package or the icon can't be read. */
internal fun appIconImage(app: AppEntry, context: Context): ImageBitmap? = try {
    // Prefer the package named like the app's id; an empty package list yields null, so no icon is
    // shown.
    val pkg = app.packages.firstOrNull { it == app.id } ?: app.packages.firstOrNull()
    pkg?.let {
        // A package that isn't installed throws here, and the catch turns that into null.
        val drawable = context.packageManager.getApplicationIcon(it)
        drawable.toBitmap().asImageBitmap()
    }
} catch (e: Exception) {
    null
}
