package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules

/** Marks each of the given apps as reviewed. */
internal fun markReviewed(ids: List<String>, context: Context) {
    // Each id is marked on its own; an empty list marks nothing.
    ids.forEach { Rules.reviewed(context, it) }
}
