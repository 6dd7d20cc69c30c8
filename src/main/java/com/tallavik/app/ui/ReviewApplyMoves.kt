package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules

/**
 * Marks the entry of every move as reviewed.
 */
internal suspend fun reviewApplyMoves(moves: List<Pair<String, *>>, context: Context) {
    // Only each move's id is used; its second value is ignored.
    moves.forEach { (id, _) -> Rules.reviewed(context, id) }
}
