package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Extras

/** Loads the week's figures together with the app labels for the week page. */
internal class WeekPageLoader(private val context: Context) {
    /**
     * Week figures are read before labels, one after the other, and returned in that order.
     */
    suspend fun load(): Pair<Extras.Week, Map<String, String>> {
        val week = Extras.week(context)
        val labels = Extras.labels(context)
        return Pair(week, labels)
    }
}
