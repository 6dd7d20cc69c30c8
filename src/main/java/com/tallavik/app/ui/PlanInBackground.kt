/*
 * Computes the clean plan for the chosen items with CleanScan.plan on the IO dispatcher, so the
 * caller is not blocked.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun planInBackground(
    context: Context, chosen: List<Clean.Item>,
): CleanScan.Plan = withContext(Dispatchers.IO) { CleanScan.plan(context, chosen) }
