/*
 * Clears the app's own data on the IO dispatcher, returning the freed amount from
 * Storage.clearOwn.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearOwnInBackground(context: Context): Long =
    withContext(Dispatchers.IO) { Storage.clearOwn(context) }
