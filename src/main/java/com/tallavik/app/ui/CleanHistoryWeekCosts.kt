/*
 * Maps the time of each cache clean in the history that Clean.ready accepts for today to its
 * CleanScan week cost; a later clean with the same time replaces an earlier one.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import java.time.LocalDate

fun cleanHistoryWeekCosts(
  history: List<Clean.Entry>,
  today: LocalDate,
  context: Context,
) =
  Clean.cacheCleans(history)
    .filter { Clean.ready(dayOf(it.at), today) }
    .associate { cacheClean -> cacheClean.at to CleanScan.weekCost(context, cacheClean) }
