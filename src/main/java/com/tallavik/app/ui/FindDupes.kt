package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the favourites, records whether they are known and scans for duplicates, reporting progress. */
internal suspend fun findDupes(
    context: Context,
    favKnown: MutableState<Boolean>,
    reading: MutableState<Pair<Int, Int>?>,
) =
    withContext(Dispatchers.IO) {
        // The favourites are read before scanning because scanDupes needs them.
        val fav = CleanScan.favourites(context)
        favKnown.value = fav.known
        // Each progress call replaces the pair with the latest count and total.
        CleanScan.scanDupes(context, fav) { n, total -> reading.value = n to total }
    }
