package com.tallavik.app.shield

import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

// The security trainer: the lesson book, the record of finished lessons, the
// incident log, the breach-check helpers and the plain-text report.
object Cyber {

    // A lesson: a few points, then a question with its answers and the index of the right one.
    class Lesson(val id: String, val title: String, val points: List<String>,
                 val q: String, val answers: List<String>, val right: Int, val summary: String = "")

    class Help(val where: String, val lines: List<String>)

    class Book(val title: String, val intro: String, val lessons: List<Lesson>,
               val help: List<Help>, val helpIntro: String = "")

    // One finished safety check, as the report writes it down.
    class Line(val title: String, val state: String, val words: String)

    /**
     * "at" is the value handed to the report's day function.
     */
    data class Incident(val at: Long, val kind: String, val what: String, val done: String)

    // The kinds an incident can be filed under.
    val KINDS = listOf("phishing", "malware", "usb", "account", "money", "lost", "other")

    // An incident kind accepted besides the ones in KINDS.
    const val ISOLATED = "isolated"

    // At most this many incidents are kept; the oldest drop off as new ones are added.
    const val MAX_INCIDENTS = 200

    // The longest text kept for one entry.
    const val MAX_WORDS = 2000

    // Read the file of what the crew finished. A file that cannot be read is read as
    // nothing.
    fun doneRead(s: String): Map<String, String> {
        return try {
            // Empty text gives an empty map without throwing. Any bad value empties the whole map.
            val t = s.ifEmpty { "{}" }
            val obj = JSONObject(t)
            val map = LinkedHashMap<String, String>()
            for (k in obj.keys()) map[k] = obj.getString(k)
            map
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun doneWrite(m: Map<String, String>): String = JSONObject(m).toString()

    fun incidentsRead(s: String): List<Incident> {
        return try {
            // One bad entry empties the whole log. A missing "done" is read as an empty string.
            val t = s.ifEmpty { "[]" }
            val a = JSONArray(t)
            val list = ArrayList<Incident>()
            for (i in 0 until a.length()) {
                val o = a.getJSONObject(i)
                list.add(Incident(
                    o.getLong("at"),
                    o.getString("kind"),
                    o.getString("what"),
                    o.optString("done")
                ))
            }
            list
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun incidentsWrite(list: List<Incident>): String {
        // Lists built by add are newest first, so this keeps the newest 200.
        val kept = list.take(MAX_INCIDENTS)
        val arr = JSONArray(kept.map {
            JSONObject()
                .put("at", it.at)
                .put("kind", it.kind)
                .put("what", it.what)
                .put("done", it.done)
        })
        return arr.toString()
    }

    // Read the lesson book.
    fun parse(json: String): Book {
        // Unlike the record readers, this throws when a required field is missing or of the wrong
        // type.
        val root = JSONObject(json)
        val ls = root.getJSONArray("lessons")
        val hp = root.getJSONArray("help")
        val title = root.getString("title")
        val intro = root.getString("intro")
        val lessons = ArrayList<Lesson>()
        for (i in 0 until ls.length()) {
            val l = ls.getJSONObject(i)
            lessons.add(Lesson(
                l.getString("id"),
                l.getString("title"),
                strings(l.getJSONArray("points")),
                l.getString("q"),
                strings(l.getJSONArray("a")),
                l.getInt("right"),
                l.optString("summary"),
            ))
        }
        val help = ArrayList<Help>()
        for (i in 0 until hp.length()) {
            val h = hp.getJSONObject(i)
            help.add(Help(h.getString("where"), strings(h.getJSONArray("lines"))))
        }
        return Book(
            title,
            intro,
            lessons,
            help,
            root.optString("helpIntro")
        )
    }

    // Clip a crew member's own text: trimmed, tabs and newlines turned into spaces,
    // other control characters dropped, cut to max characters.
    fun clip(s: String, max: Int = MAX_WORDS): String {
        val t = s.trim().map { if (it == '\n' || it == '\t') ' ' else it }
            .filter { it.code >= 32 && it != '\u007F' }.joinToString("")
        return t.take(max)
    }

    // Add a new finding to the front of the log: the words clipped, the kind kept to
    // one we know, the result clipped the same way. A finding with nothing in it is
    // not kept at all.
    fun add(list: List<Incident>, at: Long, kind: String, what: String, done: String): List<Incident>? {
        val words = clip(what)
        // Null means nothing was added, and the caller keeps its old list.
        if (words.isEmpty()) return null
        // Any kind not listed is filed as "other".
        val keep = if (kind in KINDS || kind == ISOLATED) kind else "other"
        // The new incident goes first, so the take drops the oldest from the end.
        return listOf(Incident(at, keep, words, clip(done))).plus(list).take(MAX_INCIDENTS)
    }

    // Splits the uppercase hex SHA-1 of a password into its first five characters
    // and the rest.
    fun pwnedPrefix(password: String): Pair<String, String> {
        // The hash is 20 bytes, and "%02X" writes each byte as two uppercase hex digits, negative
        // bytes included. That makes 40 characters: a 5-character prefix and a 35-character rest.
        val hash = MessageDigest.getInstance("SHA-1").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02X", it) }
        return Pair(hash.take(5), hash.drop(5))
    }

    // Read the answer to the breach check: a body of "code:count" lines; the count
    // for our rest, or zero when there is none.
    fun pwnedCount(body: String, rest: String): Int {
        for (line in body.lineSequence()) {
            // Trimming also drops the carriage return when the body comes with CRLF lines.
            val parts = line.trim().split(":")
            // Case is ignored, so a lowercase rest still matches. A line with more than one colon
            // is skipped. The first matching line decides the count.
            if (parts.size != 2 || !parts[0].equals(rest, ignoreCase = true)) continue
            // A count that is not a number is read as zero, the same as no match.
            return parts[1].trim().toIntOrNull() ?: 0
        }
        return 0
    }

    // The report, as plain text: the safety checks, the protection lines, the lessons
    // done and the incident log.
    fun report(
        made: String,
        version: String,
        device: String,
        checks: List<Line>,
        protection: List<String>,
        book: Book,
        done: Map<String, String>,
        incidents: List<Incident>,
        day: (Long) -> String,
        kindName: (String) -> String
    ): String {
        val report = StringBuilder()
        // Lines end with CRLF so the report opens well in every app.
        report.append("Eagle Shield device security report").append("\r\n")
            .append("Made on this device: ").append(made).append("\r\n")
            .append("Eagle Shield version: ").append(version).append("\r\n")
        if (device.isNotEmpty()) report.append("Device: ").append(device).append("\r\n")
        report.append("\r\n").append("What Eagle Shield read on this device. A record for your own company, not a certificate.").append("\r\n")
            .append("\r\n").append("SAFETY CHECK").append("\r\n")
        for (l in checks) {
            report.append('[').append(l.state).append("] ").append(l.title).append(": ").append(l.words).append("\r\n")
        }
        report.append("\r\n").append("EAGLE SHIELD").append("\r\n")
        for (p in protection) report.append(p).append("\r\n")
        report.append("\r\n").append("CREW LESSONS DONE ON THIS DEVICE").append("\r\n")
        for (l in book.lessons) {
            // Records whose ids are not in the book are never printed.
            report.append(l.title).append(": ").append(done[l.id] ?: "not yet").append("\r\n")
        }
        report.append("\r\n").append("INCIDENT LOG").append("\r\n")
        // Incidents print in list order, which is newest first when built by add.
        if (incidents.isEmpty()) report.append("Nothing noted.").append("\r\n")
        for (i in incidents) {
            report.append(day(i.at)).append(", ").append(kindName(i.kind)).append(": ").append(i.what)
            if (i.done.isNotEmpty()) report.append(" Done: ").append(i.done)
            report.append("\r\n")
        }
        return report.toString()
    }

    private fun strings(a: JSONArray): List<String> {
        val list = ArrayList<String>()
        for (i in 0 until a.length()) list.add(a.getString(i))
        return list
    }
}
