package com.tallavik.app.ui

import android.content.Context

import com.tallavik.app.shield.Storage

import kotlinx.coroutines.CoroutineScope

/** Clears the app's own files; the result is the number of bytes freed. */
internal fun clearOwnBlock(context: Context): suspend CoroutineScope.() -> Long = {
    Storage.clearOwn(context)
}
