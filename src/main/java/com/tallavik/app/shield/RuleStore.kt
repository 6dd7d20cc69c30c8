package com.tallavik.app.shield

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.tallavik.app.rules.Rules
import org.json.JSONObject
import java.io.File

/**
 * The rules on disk, in the app's files directory: the book as edited, one undo step, and the
 * review queue. Writes go to a temporary file first, so a crash never leaves half a file.
 */
object RuleStore {

    private const val RULES = "rules.json"
    private const val UNDO = "rules-undo.json"
    private const val REVIEW = "review.json"

    private fun file(context: Context, name: String): File =
        File(context.applicationContext.filesDir, name)

    @Synchronized
    private fun readFile(context: Context, name: String): String? =
        try {
            file(context, name).takeIf { it.isFile }?.readText()?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        }

    @Synchronized
    private fun writeFile(context: Context, name: String, text: String) {
        val target = file(context, name)
        val temp = File(target.parentFile, "$name.tmp")
        temp.writeText(text)
        if (!temp.renameTo(target)) {
            target.writeText(text)
            temp.delete()
        }
    }

    /** The stored rules, or null when none were ever saved. */
    fun read(context: Context): String? = readFile(context, RULES)

    fun save(context: Context, json: String) = writeFile(context, RULES, json)

    /** The rules the engine starts with: the book loaded and enforced as the licence allows. */
    fun load(context: Context): String = Licence.enforced(Rules.load(context)).toJson()

    fun readUndo(context: Context): String? = readFile(context, UNDO)

    fun saveUndo(context: Context, json: String) = writeFile(context, UNDO, json)

    @Synchronized
    fun clearUndo(context: Context) {
        file(context, UNDO).delete()
    }

    /** Apps waiting for review, app to guessed group. A missing or damaged file is empty. */
    fun readReview(context: Context): Map<String, String> {
        val text = readFile(context, REVIEW) ?: return emptyMap()
        return try {
            val json = JSONObject(text)
            json.keys().asSequence().associateWith { json.getString(it) }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun saveReview(context: Context, review: Map<String, String>) =
        writeFile(context, REVIEW, JSONObject(review).toString())

    /**
     * The id the rules know an app by. Core uids (below the first app uid) are "android.system";
     * an app's own uid is its package name; packages sharing a uid go by their shared name. ""
     * when the uid has no package.
     */
    fun appId(pm: PackageManager, uid: Int): String {
        if (uid < Process.FIRST_APPLICATION_UID) return "android.system"
        val packages = pm.getPackagesForUid(uid)
        if (packages.isNullOrEmpty()) return ""
        if (packages.size == 1) return packages[0]
        return pm.getNameForUid(uid)?.substringBefore(':')?.takeIf { it.isNotEmpty() }
            ?: packages.min()
    }
}
