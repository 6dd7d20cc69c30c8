package com.tallavik.app.usage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tallavik.app.shield.ShieldState
import java.time.LocalDate

/**
 * Remembers how much each app sent and received, kept as running totals per
 * app per network per calendar day. One row per (day, app, network) — adding a
 * batch bumps the existing row in place — and the last 400 days are kept.
 * Alongside the totals sits a log of individual flows, bounded by age and
 * by row count.
 */
class UsageDb private constructor(context: Context) :
    SQLiteOpenHelper(context, "usage.db", null, 1) {

    /** Bytes per network, Wi-Fi and mobile counted apart. */
    data class Split(val wifi: Bytes = Bytes(), val mobile: Bytes = Bytes()) {
        val total: Long get() = wifi.total + mobile.total
    }

    /** Per app over a range of days, as [totals] gives it. */
    typealias Totals = Map<String, Split>

    /**
     * The index serves both the per-app query ordered by time and the per-app delete.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE usage (" +
                "day INTEGER NOT NULL, app TEXT NOT NULL, net INTEGER NOT NULL, " +
                "up INTEGER NOT NULL, down INTEGER NOT NULL, " +
                "PRIMARY KEY (day, app, net))"
        )
        // One row per logged flow, kept for a week and up to a fixed number
        // of rows.
        db.execSQL(
            "CREATE TABLE log (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, at INTEGER NOT NULL, " +
                "app TEXT NOT NULL, network TEXT NOT NULL, remote TEXT NOT NULL, " +
                "verdict INTEGER NOT NULL, reason TEXT NOT NULL, " +
                "up INTEGER NOT NULL, down INTEGER NOT NULL)"
        )
        db.execSQL("CREATE INDEX log_app ON log (app, at)")
    }

    override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) = Unit

    /** Insert a batch of flow records into the log in one transaction. */
    @Synchronized
    fun log(records: List<ShieldState.FlowRecord>) {
        if (records.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (r in records) {
                db.insert("log", null, ContentValues().apply {
                    put("at", r.at)
                    put("app", r.app)
                    put("network", r.network)
                    put("remote", r.remote)
                    put("verdict", r.verdict)
                    put("reason", r.reason)
                    put("up", r.up)
                    put("down", r.down)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The recent log for one app, newest first. */
    @Synchronized
    fun logFor(app: String, limit: Int = 200): List<ShieldState.FlowRecord> {
        val out = mutableListOf<ShieldState.FlowRecord>()
        // id DESC breaks ties between flows logged at the same instant, so the newest insert comes
        // first.
        readableDatabase.rawQuery(
            "SELECT app, network, remote, verdict, reason, up, down, at FROM log " +
                "WHERE app = ? ORDER BY at DESC, id DESC LIMIT ?",
            arrayOf(app, limit.toString()),
        ).use { c ->
            while (c.moveToNext()) {
                // Columns are read by position, so the SELECT list order must match the argument
                // order here.
                out += ShieldState.FlowRecord(
                    c.getString(0), c.getString(1), c.getString(2), c.getInt(3),
                    c.getString(4), c.getLong(5), c.getLong(6), c.getLong(7),
                )
            }
        }
        return out
    }

    /** Every logged remote, grouped by app. */
    @Synchronized
    fun remotesByApp(): Map<String, List<String>> {
        val out = mutableMapOf<String, MutableList<String>>()
        // One entry per log row, so a remote seen repeatedly appears repeatedly.
        readableDatabase.rawQuery("SELECT app, remote FROM log", null).use { c ->
            while (c.moveToNext()) {
                out.getOrPut(c.getString(0)) { mutableListOf() }.add(c.getString(1))
            }
        }
        return out
    }

    /** Apps that have anything logged. */
    @Synchronized
    fun loggedApps(): Set<String> {
        val out = mutableSetOf<String>()
        readableDatabase.rawQuery("SELECT DISTINCT app FROM log", null).use { c ->
            while (c.moveToNext()) out += c.getString(0)
        }
        return out
    }

    /** Fold a batch of observed bytes into the running totals. */
    @Synchronized
    fun add(day: Int, net: Int, deltas: Map<String, Bytes>) {
        // An empty batch returns before opening the database.
        if (deltas.isEmpty()) return
        val db = writableDatabase
        // All deltas land together or none do: leaving without setTransactionSuccessful rolls the
        // batch back.
        db.beginTransaction()
        try {
            for ((app, d) in deltas) {
                // excluded holds the values this insert tried to write, so a repeated (day, app,
                // net) adds to the row instead of replacing it.
                db.execSQL(
                    "INSERT INTO usage (day, app, net, up, down) VALUES (?, ?, ?, ?, ?) " +
                        "ON CONFLICT (day, app, net) DO UPDATE SET " +
                        "up = up + excluded.up, down = down + excluded.down",
                    arrayOf<Any>(day, app, net, d.up, d.down),
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Per app, per network, summed over a range of days.
     * Both ends are day numbers, inclusive.
     */
    @Synchronized
    fun totals(fromDay: Int, toDay: Int): Map<String, Split> {
        val out = HashMap<String, Split>()
        // INTEGER affinity on day turns the string arguments back into numbers, so BETWEEN
        // compares numerically.
        readableDatabase.rawQuery(
            "SELECT app, net, SUM(up), SUM(down) FROM usage " +
                "WHERE day BETWEEN ? AND ? GROUP BY app, net",
            arrayOf(fromDay.toString(), toDay.toString()),
        ).use { c ->
            while (c.moveToNext()) {
                val b = Bytes(c.getLong(2), c.getLong(3))
                val cur = out.getOrPut(c.getString(0)) { Split() }
                // Split is immutable, so the updated copy is stored back. Any net other than WIFI
                // is counted as mobile.
                out[c.getString(0)] = if (c.getInt(1) == WIFI) cur.copy(wifi = cur.wifi + b)
                                      else cur.copy(mobile = cur.mobile + b)
            }
        }
        return out
    }

    /** Per day, per network, summed over all apps, over a range of days. */
    @Synchronized
    fun daily(fromDay: Int, toDay: Int): Map<Int, Split> {
        val out = HashMap<Int, Split>()
        readableDatabase.rawQuery(
            "SELECT day, net, SUM(up), SUM(down) FROM usage " +
                "WHERE day BETWEEN ? AND ? GROUP BY day, net",
            arrayOf(fromDay.toString(), toDay.toString()),
        ).use { c ->
            while (c.moveToNext()) {
                val b = Bytes(c.getLong(2), c.getLong(3))
                val cur = out.getOrPut(c.getInt(0)) { Split() }
                out[c.getInt(0)] = if (c.getInt(1) == WIFI) cur.copy(wifi = cur.wifi + b)
                                   else cur.copy(mobile = cur.mobile + b)
            }
        }
        return out
    }

    /** The oldest day anything was observed — zero before the first one lands. */
    @Synchronized
    fun firstDay(): Int =
        readableDatabase.rawQuery("SELECT MIN(day) FROM usage", null).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getInt(0) else 0
        }

    /**
     * Use per app per day over a range of days, Wi-Fi and mobile apart, in no
     * particular order. A day with nothing is simply absent.
     */
    fun lines(fromDay: Int, toDay: Int): List<UsageReport.Line> = synchronized(this) {
        val byDay = HashMap<Pair<Int, String>, Pair<Long, Long>>()
        readableDatabase.rawQuery(
            "SELECT day, app, net, SUM(up) + SUM(down) FROM usage " +
                "WHERE day BETWEEN ? AND ? GROUP BY day, app, net",
            arrayOf(fromDay.toString(), toDay.toString()),
        ).use { c ->
            while (c.moveToNext()) {
                val key = c.getInt(0) to c.getString(1)
                val (wifi, mobile) = byDay[key] ?: (0L to 0L)
                // As in totals, any net other than WIFI is counted as mobile.
                byDay[key] = if (c.getInt(2) == WIFI) wifi + c.getLong(3) to mobile
                             else wifi to mobile + c.getLong(3)
            }
        }
        byDay.map { (k, v) -> UsageReport.Line(k.first, k.second, v.first, v.second) }
    }

    /** Forget one app's log. */
    @Synchronized
    fun clearLog(app: String) {
        writableDatabase.execSQL("DELETE FROM log WHERE app = ?", arrayOf(app))
    }

    /**
     * Bound the tables. Usage rows go after USAGE_DAYS days; the log goes after
     * a week and beyond a fixed number of lines, whichever is tighter.
     */
    @Synchronized
    fun tidy(today: LocalDate, now: Long) {
        // Rows strictly older than 400 days before today go; that day itself is kept.
        val keep = dayNumber(today.minusDays(USAGE_DAYS))
        writableDatabase.execSQL("DELETE FROM usage WHERE day < ?", arrayOf(keep))
        // 7 × 86,400,000 = 604,800,000 ms, so at must be in the same milliseconds as now.
        writableDatabase.execSQL("DELETE FROM log WHERE at < ?", arrayOf(now - LOG_DAYS * 86_400_000L))
        // Keeps only ids above MAX(id) − 5000. AUTOINCREMENT ids are never reused, so gaps left by
        // other deletes mean fewer than 5000 may remain. On an empty log MAX is NULL and nothing
        // is deleted.
        writableDatabase.execSQL(
            "DELETE FROM log WHERE id <= (SELECT MAX(id) FROM log) - ?",
            arrayOf(LOG_LINES),
        )
    }

    companion object {
        const val WIFI = 0
        const val MOBILE = 1

        private const val LOG_DAYS = 7L
        private const val LOG_LINES = 5000
        private const val USAGE_DAYS = 400L

        /** The day a date is stored as — sorts right because it is numeric. */
        fun dayNumber(d: LocalDate): Int =
            d.year * 10000 + d.monthValue * 100 + d.dayOfMonth

        @Volatile private var instance: UsageDb? = null

        /**
         * Double-checked: the volatile read skips the lock once set. The application context is
         * held so no shorter-lived context is kept alive.
         */
        fun get(context: Context): UsageDb =
            instance ?: synchronized(this) {
                instance ?: UsageDb(context.applicationContext).also { instance = it }
            }

        /** Today's use per app. */
        fun today(context: Context): Map<String, Split> {
            val day = dayNumber(LocalDate.now())
            return get(context).totals(day, day)
        }

        /** The last [days] days up to today, oldest first, a day with nothing as an empty split. */
        fun lastDays(context: Context, days: Int): List<Pair<LocalDate, Split>> {
            val today = LocalDate.now()
            val first = today.minusDays((days - 1).toLong())
            val byDay = get(context).daily(dayNumber(first), dayNumber(today))
            return (0 until days).map { i ->
                val d = first.plusDays(i.toLong())
                d to (byDay[dayNumber(d)] ?: Split())
            }
        }
    }
}
