package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Rules

/** Installed apps keyed by id, loaded after the rules. */
fun loadInstalledApps(context: Context): Map<String, AppEntry> {
    Rules.load(context)
    // If two entries share an id, only the last one is kept.
    return AppCatalog.installed(context).associateBy { it.id }
}
