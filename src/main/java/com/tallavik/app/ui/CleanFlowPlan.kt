package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan

/** Builds the clean plan for the chosen items. Blocking; call it off the main thread. */
internal fun cleanFlowPlan(context: Context, chosen: List<Clean.Item>): CleanScan.Plan? = CleanScan.plan(context, chosen)
