package com.tallavik.app.shield

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate

// Free-space trend: one reading of free bytes per day, kept in Settings.spaceTrend as "day:free"
// pairs joined by ';' (oldest first), plus the daily low-space warning.
object SpaceTrend {

    data class Reading(val day: Long, val free: Long)   // day = epochDay · free = free bytes that day

    const val KEPT_DAYS = 400            // readings this many days old or older are dropped
    // free below this percent of the total OR below this byte floor (1 GiB) → the warning shows
    const val LOW_BYTES = 1_073_741_824L
    const val LOW_PERCENT = 10
    const val MIN_SPAN_DAYS = 3L         // shortest span a weekly loss is computed over
    const val STEADY_BYTES = 20_971_520L // a weekly loss below this gives no days-left estimate
    // spare room kept on top of what an update itself needs
    const val UPDATE_ROOM = 50L * 1024 * 1024

    // Records today's reading (once per day) and, if asked, raises the low-space notice once per day.
    fun daily(
        context: Context,
        notify: Boolean = true,
    ) {
        val day = LocalDate.now().toEpochDay()
        val (free, total) = Storage.space(context)
        val kept = readings(context)

        // free < 0 = the device gave no number, never worth a reading
        if (free >= 0L) {
            val last = kept.lastOrNull()
            if (last == null || last.day != day) Settings.setSpaceTrend(context, write(add(kept, day, free)))
        }

        if (notify) {
            val low = low(free, total)
            if (noticeDue(low, day, Settings.spaceNoticeDay(context))) {
                Settings.setSpaceNoticeDay(context, day)
                Notices.lowSpace(context, context.getString(R.string.space_low_notice, UsageMeter.pretty(free)))
            }
        }
    }

    // Adds (or replaces) the reading for [day], drops future and too-old readings, keeps them sorted.
    fun add(readings: List<Reading>, day: Long, free: Long): List<Reading> {
        if (free < 0L) return readings
        return (readings.filter { it.day != day && it.day > day - KEPT_DAYS && it.day < day } + Reading(day, free))
            .sortedBy { it.day }
    }

    // Days until the disk is full at the given weekly loss; null when unknown or too slow to matter.
    fun daysLeft(free: Long, lostPerWeek: Long?): Long? =
        if (free >= 0L && lostPerWeek != null && lostPerWeek >= STEADY_BYTES) free * 7 / lostPerWeek else null

    // Bytes lost per week over the last [days] days; null without enough span.
    fun lostPerWeek(readings: List<Reading>, today: Long, days: Int = 30): Long? {
        val recent = readings.filter { it.day > today - days && it.day <= today }
        val first = recent.firstOrNull() ?: return null
        val last = recent.last()
        val span = last.day - first.day
        if (span < MIN_SPAN_DAYS) return null
        return (first.free - last.free) * 7 / span
    }

    fun low(free: Long, total: Long): Boolean =
        free >= 0L && total > 0L && (free < LOW_BYTES || free * 100 / total < LOW_PERCENT)

    fun noticeDue(low: Boolean, today: Long, lastNoticeDay: Long): Boolean = low && today != lastNoticeDay

    // Reads the stored pairs; malformed entries are skipped.
    fun parse(kept: String): List<Reading> =
        kept.split(';').mapNotNull { part ->
            val bits = part.split(':')
            val day = bits.getOrNull(0)?.toLongOrNull()
            val free = bits.getOrNull(1)?.toLongOrNull()
            if (bits.size == 2 && day != null && free != null && free >= 0L) Reading(day, free) else null
        }.sortedBy { it.day }

    fun readings(context: Context): List<Reading> = parse(Settings.spaceTrend(context))

    // False only when free space is known and short of what an update of [size] bytes
    // replacing [installed] bytes needs, plus UPDATE_ROOM.
    fun updateFits(free: Long, size: Long, installed: Long): Boolean {
        if (free >= 0L && size > 0L) {
            if (free < (size - installed).coerceAtLeast(0L) + size + UPDATE_ROOM) return false
        }
        return true
    }

    fun write(readings: List<Reading>): String = readings.joinToString(";") { "${it.day}:${it.free}" }
}
