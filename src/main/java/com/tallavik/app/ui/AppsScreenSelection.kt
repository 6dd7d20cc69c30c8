package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.QuickStartScan

/** Quick-start notes for the given apps, or an empty map while no rulebook
 *  is loaded. */
internal fun quickStartNotes(context: Context, apps: List<AppEntry>): Map<String, String> =
    Rules.book.value?.let { QuickStartScan.notes(context, it, apps) } ?: emptyMap()
