package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Storage

// Size of the app's own cache.
suspend fun StorageCacheReader(context: Context): Long =
    Storage.ownCache(context)
