package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.shield.Cyber
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * The Cyber lessons and the incident diary.
 *
 * The lessons ship inside the app as an asset.  The diary lives
 * in the app's own storage.
 */
object CyberStore {
    /**
     * Volatile so a book parsed on one thread is seen by others. Threads racing here may each
     * parse, but every result comes from the same asset.
     */
    @Volatile
    private var book: Cyber.Book? = null

    /** Every lesson, read once and kept. */
    fun lessons(context: Context): Cyber.Book = book ?: run {
        val text = context.assets.open("lessons.json")
            .bufferedReader().use { it.readText() }
        Cyber.parse(text).also { book = it }
    }

    fun done(context: Context): Map<String, String> =
        Cyber.doneRead(Settings.lessonsDone(context))

    fun markDone(context: Context, id: String) {
        Settings.setLessonsDone(
            context, Cyber.doneWrite(done(context) + (id to LocalDate.now().toString())),
        )
    }

    @Synchronized
    fun incidents(context: Context): List<Cyber.Incident> = try {
        val file = File(context.filesDir, INCIDENTS)
        // A missing file reads as an empty diary, and any read or parse failure also gives an
        // empty list.
        Cyber.incidentsRead(if (file.exists()) file.readText() else "")
    } catch (_: Exception) { emptyList() }

    @Synchronized
    fun add(
        context: Context,
        kind: String,
        what: String,
        done: String,
    ): Boolean {
        val diary = File(context.filesDir, INCIDENTS)
        // A diary that cannot be read refuses the entry, so it is not written over.
        val current = try {
            Cyber.incidentsRead(if (diary.exists()) diary.readText() else "")
        } catch (_: Exception) { return false }
        // A null from Cyber.add refuses the entry, and then nothing is written.
        val updated = Cyber.add(
            current,
            System.currentTimeMillis(),
            kind,
            what,
            done,
        ) ?: return false
        // Writes a sibling .new file and renames it over the diary, so a failed write leaves the
        // previous diary whole. The result is whether the rename succeeded.
        return try {
            val file = File(context.filesDir, INCIDENTS)
            val part = File("${file.path}.new")
            part.writeText(Cyber.incidentsWrite(updated))
            part.renameTo(file)
        } catch (_: Exception) { false }
    }

    /** Deletes the incident at [i]; an index out of range is ignored. */
    @Synchronized
    fun remove(context: Context, i: Int) {
        val all = incidents(context).toMutableList()
        if (i !in all.indices) return
        all.removeAt(i)
        try {
            File(context.filesDir, INCIDENTS).writeText(Cyber.incidentsWrite(all))
        } catch (_: Exception) { }
    }

    /**
     * The panic button: blocks all traffic, then notes it in the
     * diary.
     */
    fun isolate(context: Context) {
        // Traffic is blocked before the diary entry is written, so a failed add still leaves
        // everything blocked.
        Settings.setBlockAll(context, true)
        ShieldService.refreshModes()
        add(
            context,
            "isolated",
            context.getString(R.string.cyber_isolate_what),
            context.getString(R.string.cyber_isolate_done_words),
        )
    }

    /** A password's breach check in words: found so many times, not found, or not asked. */
    fun check(context: Context, password: String): String {
        val count = pwned(password)
        return when {
            count == null -> context.getString(R.string.cyber_pw_offline)
            count > 0 -> context.getString(R.string.cyber_pw_found, count)
            else -> context.getString(R.string.cyber_pw_clear)
        }
    }

    /**
     * Asks the Pwned Passwords range API about the password's hash
     * prefix; only the prefix is sent.  Returns how many times it
     * appears in breaches, or null when the service could not be
     * asked.
     */
    fun pwned(password: String): Int? = try {
        val (prefix, suffix) = Cyber.pwnedPrefix(password)
        // The range service (https://api.pwnedpasswords.com/range/) answers here through its
        // stand-in on this machine.
        val conn = URL(RangeService.site() + prefix)
            .openConnection() as HttpURLConnection
        conn.connectTimeout = 20_000
        conn.readTimeout = 30_000
        // Asks the service to pad its reply with extra entries, so the reply's size reveals less.
        conn.setRequestProperty("Add-Padding", "true")
        conn.setRequestProperty("User-Agent", "Eagle-Shield")
        try {
            // Any status other than 200 gives null, the same as an exception, rather than a count.
            if (conn.responseCode != 200) null
            else conn.inputStream.bufferedReader()
                .use { Cyber.pwnedCount(it.readText(), suffix) }
        } finally {
            // Runs even when reading or counting throws, so the connection is always released.
            conn.disconnect()
        }
    } catch (_: Exception) { null }

    private const val INCIDENTS = "incidents.json"
}
