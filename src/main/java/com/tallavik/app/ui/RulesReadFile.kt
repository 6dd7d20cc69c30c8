package com.tallavik.app.ui

import android.content.Context
import android.net.Uri

import com.tallavik.app.rules.RuleBook

/**
 * Reads and parses the picked file. Null when it cannot be opened or read,
 * or when it does not parse; a file over 2,000,000 bytes is parsed as empty
 * text.
 */
internal fun readRulesFile(context: Context, uri: Uri): RuleBook? {
    val text = try {
        context.contentResolver.openInputStream(uri)?.use {
            val bytes = it.readBytes()
            // An oversized file gives null text, which is parsed as an empty string below.
            if (bytes.size > 2_000_000) null else String(bytes, Charsets.UTF_8)
        }
    } catch (failed: Exception) {
        // An open or read error returns null at once, without parsing.
        return null
    }
    return try {
        RuleBook.parse(text ?: "")
    } catch (failed: Exception) {
        null
    }
}
