package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the favourites, records whether they are known and groups the chat scan by folder. */
internal suspend fun findChatFolders(
    context: Context,
    favKnown: MutableState<Boolean>,
) =
    withContext(Dispatchers.IO) {
        // The favourites are read first because the chat scan takes them as input.
        val fav = CleanScan.favourites(context)
        favKnown.value = fav.known
        // Protected folders are passed to the scan alongside the favourites.
        Clean.byFolder(CleanScan.scanChat(fav, CleanScan.protectedFolders(context)))
    }
