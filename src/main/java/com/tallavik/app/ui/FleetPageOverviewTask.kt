/*
 * Suspending wrapper that returns the result of Fleet.overview, which may be null.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Fleet
import org.json.JSONObject

suspend fun fleetPageOverviewTask(context: Context): JSONObject? = Fleet.overview(context)
