package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

/** The folders set to be left alone. */
private fun loadProtectedFolders(context: Context) = CleanScan.protectedFolders(context)
