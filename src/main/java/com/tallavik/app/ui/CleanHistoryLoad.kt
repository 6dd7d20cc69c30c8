/*
 * Gives the UI the clean history that CleanScan keeps for this context.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

fun cleanHistoryLoad(context: Context) = CleanScan.history(context)
