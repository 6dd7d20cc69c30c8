/*
 * Passes screenTimeToday's result through unchanged, including a null.
 */
package com.tallavik.app.ui

import android.content.Context

fun loadScreenTimeToday(context: Context): List<Pair<String, Long>>? = screenTimeToday(context)
