/*
 * Supplies a suspend block pairing the list from Extras.unused with the map from Extras.labels,
 * both read with the same context, unused first.
 */
package com.tallavik.app.ui

import com.tallavik.app.shield.Extras

// Loads the unused apps together with their labels.
private class SuggestionsPageLoad(private val context: android.content.Context) : suspend (kotlinx.coroutines.CoroutineScope) -> Pair<List<Extras.UnusedApp>, Map<String, String>> {
    override suspend operator fun invoke(p1: kotlinx.coroutines.CoroutineScope): Pair<List<Extras.UnusedApp>, Map<String, String>> {
        return Pair(Extras.unused(context), Extras.labels(context))
    }
}
