package com.tallavik.app.usage

import java.util.Locale

/**
 * Builds a usage report as plain CSV text, so it opens in any spreadsheet or
 * text reader.
 */
object UsageReport {

    /** One app's use on one day. Byte counts are raw — MB is derived for the sheet. */
    data class Line(
        val day: Int,
        val app: String,
        val wifi: Long,
        val mobile: Long,
    )

    /** A day number back to the date it names. */
    private fun date(day: Int): String =
        "%04d-%02d-%02d".format(day / 10000, day / 100 % 100, day % 100)

    /**
     * 1,048,576 = 1024 × 1024, so 1,572,864 bytes prints as "1.50". Locale.ROOT keeps a dot
     * separator, which a comma would otherwise split the field.
     */
    private fun mb(bytes: Long): String =
        String.format(Locale.ROOT, "%.2f", bytes / 1_048_576.0)

    /**
     * The report as CSV text. One row per app per day with any traffic, newest
     * day first, then by total descending and by app, followed by the totals.
     */
    fun csv(
        lines: List<Line>,
        label: (String) -> String,
        group: (String) -> String,
    ): String {
        val out = StringBuilder()
        out.append("Date,App,Group,Wi-Fi MB,Mobile data MB,Total MB\r\n")
        /**
         * Zero-traffic rows add nothing to the totals, so dropping them leaves the totals
         * unchanged.
         */
        val rows = lines.filter { it.wifi + it.mobile > 0 }
            .sortedWith(compareByDescending<Line> { it.day }.thenByDescending { it.wifi + it.mobile }.thenBy { it.app })
        var totalWifi = 0L
        var totalMobile = 0L
        for (r in rows) {
            out.append(date(r.day)).append(',').append(field(label(r.app))).append(',')
                .append(field(group(r.app))).append(',').append(mb(r.wifi)).append(',')
                .append(mb(r.mobile)).append(',').append(mb(r.wifi + r.mobile)).append("\r\n")
            totalWifi += r.wifi
            totalMobile += r.mobile
        }
        /**
         * Totals come from raw bytes, so they can differ by rounding from the sum of the printed
         * MB column.
         */
        out.append("Total,,,").append(mb(totalWifi)).append(',').append(mb(totalMobile)).append(',')
            .append(mb(totalWifi + totalMobile)).append("\r\n")
        return out.toString()
    }

    /**
     * Quote a field for CSV, and neutralise a spreadsheet formula: a leading
     * =, +, - or @ gets an apostrophe so it is read as inert text.
     */
    fun field(s: String): String {
        var v = s
        // Prefixed first so the quoting test below sees the final text.
        if (v.isNotEmpty() && v[0] in "=+-@") v = "'$v"
        // Embedded quotes are doubled inside a quoted field.
        return if (v.any { it == ',' || it == '"' || it == '\n' || it == '\r' })
            "\"" + v.replace("\"", "\"\"") + "\""
        else v
    }
}
