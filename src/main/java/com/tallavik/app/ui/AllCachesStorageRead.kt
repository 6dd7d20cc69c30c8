package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Storage

/** Reads the storage report, including every app's cache size. Blocking; call it off the main thread. */
internal fun allCachesStorageRead(context: Context): Storage.Report = Storage.read(context)
