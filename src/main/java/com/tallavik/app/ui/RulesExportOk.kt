package com.tallavik.app.ui

import android.content.Context
import android.net.Uri

import com.tallavik.app.rules.Rules

/**
 * Writes the current rules, or the saved ones when none are loaded, as JSON
 * to [uri]. True when the file could be opened and written.
 */
internal fun exportRules(context: Context, uri: Uri): Boolean = try {
    val text = (Rules.book.value ?: Rules.load(context)).toJson()
    // A null stream gives false. toByteArray writes UTF-8.
    context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) } != null
} catch (failed: Exception) {
    false
}
