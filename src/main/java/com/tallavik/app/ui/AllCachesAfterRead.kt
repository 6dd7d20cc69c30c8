package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Storage

/** Re-reads the storage report after the clean so it can be compared with the report taken before. */
internal fun allCachesAfterRead(context: Context): Storage.Report = Storage.read(context)
