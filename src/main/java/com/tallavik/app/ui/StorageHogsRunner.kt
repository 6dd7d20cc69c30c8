package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

// Lists the resource hogs.
suspend fun StorageHogsRunner(context: Context): Any? =
    CleanScan.hogs(context)
