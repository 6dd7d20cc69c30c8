package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

// Lists the unused apps.
suspend fun StorageUnusedRunner(context: Context): Any? =
    CleanScan.unusedApps(context)
