package com.tallavik.app.rules

import org.json.JSONException
import org.json.JSONObject

/**
 * The help manual, split into chapters and parts.
 */
class Manual(val chapters: List<Chapter>) {

    data class Chapter(val id: String, val title: String, val parts: List<Part>)

    /** A part is prose ([text]) plus optional [steps]. */
    data class Part(val heading: String, val text: List<String>, val steps: List<String>)

    /**
     * Chapters whose title, or any part's heading, text or step, contains [words]
     * (ignoring case); a blank query returns every chapter.
     */
    fun find(words: String): List<Chapter> {
        /**
         * Trimming makes a whitespace-only query count as blank, and "  wifi " matches like
         * "wifi".
         */
        val q = words.trim()
        if (q.isEmpty()) return chapters
        return chapters.filter { chapter ->
            chapter.title.contains(q, ignoreCase = true) ||
                chapter.parts.any { part ->
                    part.heading.contains(q, ignoreCase = true) ||
                        part.text.any { it.contains(q, ignoreCase = true) } ||
                        part.steps.any { it.contains(q, ignoreCase = true) }
                }
        }
    }

    companion object {
        val EMPTY = Manual(emptyList())

        /** Reads a manual from JSON, leaving out parts marked for "pc" and chapters left without parts. */
        @Throws(JSONException::class)
        fun read(json: String): Manual {
            val chapterArray = JSONObject(json).getJSONArray("chapters")
            return Manual(
                (0 until chapterArray.length()).map { chapterArray.getJSONObject(it) }.mapNotNull { chapter ->
                    val partArray = chapter.getJSONArray("parts")
                    // optString gives an empty string for a missing "for", so only parts marked
                    // exactly "pc" are dropped; all others are kept.
                    val parts = (0 until partArray.length()).map { partArray.getJSONObject(it) }
                        .filter { it.optString("for") != "pc" }
                        .map {
                            // "h" is required and a missing one throws; "p" and "steps" may be
                            // absent.
                            Part(it.getString("h"), it.lines("p"), it.lines("steps"))
                        }
                    // A chapter whose parts were all dropped, or that had none, is left out rather
                    // than kept empty.
                    if (parts.isEmpty()) null
                    else Chapter(chapter.getString("id"), chapter.getString("title"), parts)
                },
            )
        }

        @Throws(JSONException::class)
        private fun JSONObject.lines(key: String): List<String> {
            // A missing key, or one that is not an array, reads as no lines.
            val a = optJSONArray(key) ?: return emptyList()
            return (0 until a.length()).map { a.getString(it) }
        }
    }
}
