/*
 * Returns the set of strings UsageDb's loggedApps reports for this context.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.usage.UsageDb

fun loadLoggedApps(context: Context): Set<String> =
    UsageDb.get(context).loggedApps()
