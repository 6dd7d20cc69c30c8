package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules

/** Adopts an imported book on this device. */
internal object RefusalRulesImport {
    /** Rebuilds the book for this device, keeping each app's current group, and returns the adoption message. */
    fun run(context: Context, book: RuleBook): String {
        // Loads from storage when no book is held in memory yet.
        val current = Rules.book.value ?: Rules.load(context)
        // Passes each current app's group, so the rebuilt book keeps those groups.
        val refusal = ProfileDoc.forDevice(
            ProfileDoc.Doc(1L, book),
            "",
            current.apps.mapValues { it.value.group },
        )
        return Rules.adopt(context, refusal, context.getString(R.string.rules_imported))
    }
}
