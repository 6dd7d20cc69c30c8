package com.tallavik.app.shield

import android.content.Context
import com.tallavik.app.R
import org.json.JSONObject
import java.io.File

/**
 * A record of the rules lines that were applied. Each line is kept together with the rules that
 * were running before it, so the earlier rules can be found again.
 */
object History {

    /** One remembered change. [time] is also its identity: there is never more than one per millisecond. */
    data class Entry(val time: Long, val line: String, val apps: Int = 0, val imported: Boolean = false)

    /** How many changes to keep. */
    const val KEEP = 30

    /**
     * mkdirs runs on every call, so the folder is there again even if it was removed in between.
     */
    private fun dir(context: Context): File =
        File(context.applicationContext.filesDir, "history").apply { mkdirs() }

    /**
     * Remember a change. [rulesBefore] is what was running before it. Best effort: a failure to
     * write this must not stop the change itself, so errors are swallowed.
     */
    @Synchronized
    fun add(context: Context, line: String, rulesBefore: String) {
        try {
            val folder = dir(context)
            // Two entries sharing a time would fight over one file. Take the next free slot instead:
            // ordering by the number keeps its meaning.
            var time = System.currentTimeMillis()
            // Probes forward one millisecond at a time: if 1000.json exists this entry becomes
            // 1001.json. @Synchronized keeps two adds in this process from taking the same slot.
            while (File(folder, "$time.json").exists()) time++
            File(folder, "$time.json").writeText(
                JSONObject().put("line", line).put("rules", rulesBefore).toString()
            )
            // Keep only the newest KEEP entries.
            folder.listFiles()
                ?.sortedByDescending { it.name }
                ?.drop(KEEP)
                ?.forEach { it.delete() }
        } catch (e: Exception) { /* a missing record is not worth a failed change */ }
    }

    /** The remembered changes, newest first. Entries that cannot be read are skipped. */
    @Synchronized
    fun list(context: Context): List<Entry> =
        (dir(context).listFiles() ?: emptyArray()).mapNotNull { f ->
            try {
                // The file name is the time. A name that is not a number, or a file that is not
                // JSON, throws and is dropped, so a stray file never breaks the list.
                val saved = JSONObject(f.readText())
                val line = saved.optString("line")
                // apps: how many apps the kept rules list; imported: the change was an import, which
                // files the rules_imported line.
                Entry(
                    f.name.removeSuffix(".json").toLong(), line,
                    runCatching { JSONObject(saved.optString("rules")).optJSONObject("apps")?.length() ?: 0 }.getOrDefault(0),
                    line == context.getString(R.string.rules_imported),
                )
            } catch (e: Exception) {
                null
            }
        }.sortedByDescending { e: Entry -> e.time }

    /** The rules that were running before the change recorded at [time], or null if it cannot be found. */
    @Synchronized
    fun rulesBefore(context: Context, time: Long): String? = try {
        // A missing file, bad JSON and a missing "rules" field all end as null.
        JSONObject(File(dir(context), "$time.json").readText()).getString("rules")
    } catch (e: Exception) {
        null
    }
}
