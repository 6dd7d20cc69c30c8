package com.tallavik.app.shield

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.tallavik.app.rules.Cost
import java.io.File
import java.nio.file.Files
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject

/**
 * Pure helpers behind Clean: finding, filtering and describing what can be
 * removed, and keeping the history of past cleans.
 */
object Clean {

    /** What might be reclaimed. */
    enum class Kind(val key: String, val photos: Boolean = false) {
        OWN_TEMP("own_temp"),
        APP_CACHE("app_cache"),
        ALL_CACHES("all_caches"),
        INSTALLERS("installers"),
        EMPTY_FOLDERS("empty_folders"),
        SCREENSHOTS("screenshots", photos = true),
        LARGE_FILES("large_files", photos = true),
        CHAT_MEDIA("chat_media", photos = true),
        DUPLICATES("duplicates", photos = true);

        /**
         * Null for an unknown key.
         */
        companion object { fun of(key: String) = entries.firstOrNull { it.key == key } }
    }

    const val QUICK_OWN_MIN = 102_400L

    /** Large files show at most this many. */
    const val LARGE_SHOWN = 50

    /** Default age, in days, after which something counts as old. */
    const val OLD_DAYS = 30
    /**
     * 24 × 60 × 60 × 1000.
     */
    const val DAY_MILLIS = 86_400_000L

    const val FOLDER_SHOWN = 100
    const val BIN_BATCH = 300

    private val keepGroups = setOf("video", "travel")
    fun keepAtSea(group: String) = group in keepGroups

    data class Item(
        val path: String,
        val name: String,
        val folder: String,
        val size: Long,
        val time: Long,
        val kind: Kind,
        val costsData: Boolean,
        val suggested: Boolean,
        val installed: Boolean = false,
        val favourite: Boolean = false,
    )

    /** Starred paths and keys; an item is starred when its path is in either set. */
    data class Favourites(val paths: Set<String> = emptySet(), val keys: Set<String> = emptySet(), val known: Boolean = true) {
        fun has(item: Item) = item.path in paths || item.path in keys
    }

    fun withoutFavourites(items: List<Item>, now: Favourites): Pair<List<Item>, Int> {
        // An item goes if it was starred when found or is starred now; the count says how many
        // went.
        val kept = items.filterNot { it.favourite || now.has(it) }
        return kept to (items.size - kept.size)
    }

    /** Protected folders are kept as relative paths; at most this many are stored. */
    const val PROTECTED_MAX = 20

    fun protectedPath(text: String): String {
        // Backslashes become slashes and blank segments go, so " a\b//c " becomes "a/b/c".
        val clean = text.replace('\\', '/').split('/').map { it.trim() }.filter { it.isNotEmpty() }
        if (clean.isEmpty()) return ""
        // Any "." or ".." segment rejects the whole input.
        if (clean.any { it == "." || it == ".." }) return ""
        return clean.joinToString("/")
    }

    /** Case-insensitive; a folder inside a protected one is protected too. */
    fun isProtected(folder: String, kept: Collection<String>): Boolean {
        val trail = folder.trim('/').lowercase()
        return kept.any { k ->
            val key = k.trim('/').lowercase()
            // The "/" keeps "DCIM" from also protecting "DCIM2"; an empty key protects nothing.
            key.isNotEmpty() && (trail == key || trail.startsWith("$key/"))
        }
    }

    fun addProtected(kept: List<String>, folder: String): List<String> {
        val clean = protectedPath(folder)
        if (clean.isEmpty() || isProtected(clean, kept)) return kept
        if (kept.size >= PROTECTED_MAX) return kept
        // Entries inside the new folder are dropped, since it covers them: adding "DCIM" to
        // ["DCIM/Camera"] gives ["DCIM"]. The cap is checked first, so at PROTECTED_MAX even such
        // a parent is refused.
        return kept.filterNot { isProtected(it, listOf(clean)) } + clean
    }

    fun withoutProtected(items: List<Item>, kept: Collection<String>, root: String): Pair<List<Item>, Int> {
        if (kept.isEmpty()) return items to 0
        val left = items.filterNot { isProtected(folderOf(it, root), kept) }
        return left to (items.size - left.size)
    }

    /** Items a quick clean may take: suggested, not starred, free of data cost, installers or empty folders only. */
    fun quick(items: Collection<Item>) =
        items.filter { !it.favourite && it.suggested && !it.costsData &&
            (it.kind == Kind.INSTALLERS || it.kind == Kind.EMPTY_FOLDERS) }

    /** Total size of the items that cost data. */
    fun downloadBytes(items: Collection<Item>) =
        items.filter { it.costsData }.sumOf { it.size }

    /**
     * Starred items are never ticked. With saveData on, items that cost data start unticked.
     */
    fun ticked(item: Item, saveData: Boolean) = !item.favourite && item.suggested && !(saveData && item.costsData)

    fun tickable(items: Collection<Item>) = items.filterNot { it.favourite }

    /**
     * Kinds appear once each, in declaration order.
     */
    fun review(items: Collection<Item>) = Review(
        count = items.size,
        bytes = items.sumOf { it.size },
        download = downloadBytes(items),
        kinds = items.map { it.kind }.distinct().sortedBy { it.ordinal },
    )

    /** Summary of a selection: item count, total bytes, bytes that cost data, and its kinds in order. */
    data class Review(val count: Int, val bytes: Long, val download: Long, val kinds: List<Kind>)

    /** One clean in the history. */
    data class Entry(
        val at: Long,
        val freed: Long,
        val binned: Long,
        val count: Int,
        val kinds: List<Kind>,
        val apps: List<String> = emptyList(),
    )

    const val HISTORY_KEPT = 50

    /**
     * 1,048,576 bytes, so LARGE_BYTES is 52,428,800.
     */
    const val MB = 1024L * 1024L

    /** Smallest size of a large file: 50 MB. */
    const val LARGE_BYTES = 50 * MB

    /**
     * Empty folders match on their whole relative path, other files on their containing folder.
     * Root "/sdcard" and "/sdcard/Download/a/b.apk" give "Download/a"; a file directly under root
     * gives "".
     */
    fun folderOf(item: Item, root: String): String = when (item.kind) {
        Kind.DUPLICATES -> item.folder
        Kind.EMPTY_FOLDERS -> item.path.removePrefix(root).trim('/')
        else -> item.path.removePrefix(root).trim('/').substringBeforeLast('/', "")
    }

    /** Items grouped by folder, each group by time then name; groups by their earliest item, then folder. */
    fun byFolder(items: List<Item>): List<Pair<String, List<Item>>> =
        items.groupBy { it.folder }
            .map { (folder, list) -> folder to list.sortedWith(compareBy<Item> { it.time }.thenBy { it.name }) }
            .sortedWith(compareBy<Pair<String, List<Item>>> { it.second.first().time }.thenBy { it.first })

    /** Largest first, then by path; Android/data and Android/obb are skipped. */
    fun largeFiles(
        root: File,
        minBytes: Long = LARGE_BYTES,
        limit: Int = LARGE_SHOWN,
        keep: (File) -> Boolean = { true },
    ): List<File> = files(root, skipDir = { it.path in setOf(
        File(root, "Android/data").path, File(root, "Android/obb").path) })
        .filter { it.length() >= minBytes && keep(it) }
        .sortedWith(compareByDescending<File> { it.length() }.thenBy { it.path })
        .take(limit)

    fun money(freed: Long, data: Long, currency: String): String =
        Cost.words(freed, data, currency)

    /**
     * True from the eighth day after the clean onward.
     */
    fun ready(clean: LocalDate, today: LocalDate) = !today.isBefore(readyOn(clean))

    /** Bytes of the items ticked in [ticks], which are keyed by path. */
    fun totalBytes(items: Collection<Item>, ticks: Map<String, Boolean>): Long =
        items.filter { ticks[it.path] == true }.sumOf { it.size }

    /**
     * For each cache clean that is [ready] by [today], its apps' use in the week before and the
     * week after it, keyed by the clean's time.
     */
    fun costs(context: Context, history: List<Entry>, today: LocalDate): Map<Long, Pair<Long, Long>> =
        cacheCleans(history)
            .filter { ready(Instant.ofEpochMilli(it.at).atZone(ZoneId.systemDefault()).toLocalDate(), today) }
            .associate { it.at to CleanScan.weekCost(context, it) }

    /** Shows the item in an app that can open it; false when none can. */
    fun open(context: Context, item: Item): Boolean {
        val intent = CleanScan.open(context, item.path) ?: return false
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Eight days after [clean]. */
    fun readyOn(clean: LocalDate): LocalDate = clean.plusDays(8)

    /** The date as a yyyymmdd number. */
    fun dayNumber(d: LocalDate): Int = d.year * 10_000 + d.monthValue * 100 + d.dayOfMonth

    /** Day numbers of the first and last of the seven days before [clean]. */
    fun weekBefore(clean: LocalDate): Pair<Int, Int> =
        dayNumber(clean.minusDays(7)) to dayNumber(clean.minusDays(1))

    /**
     * The seven days after [clean], not counting the clean day itself.
     */
    fun weekAfter(clean: LocalDate): Pair<Int, Int> =
        dayNumber(clean.plusDays(1)) to dayNumber(clean.plusDays(7))

    /** History entries that cleared app caches. */
    fun cacheCleans(history: List<Entry>): List<Entry> = history.filter { it.apps.isNotEmpty() }

    /** Bytes held by the listed apps, each app counted once. */
    fun usedBy(apps: Collection<String>, totals: Map<String, Long>): Long =
        apps.distinct().sumOf { totals[it] ?: 0L }

    /** Reads at most [HISTORY_KEPT] entries; bad input gives an empty list. */
    fun parse(json: String?): List<Entry> {
        // Null or blank text gives an empty history.
        if (json.isNullOrBlank()) return emptyList()
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.optJSONObject(i) ?: return@mapNotNull null
                // Missing numbers read as 0, unknown kind keys and blank app names are dropped,
                // and elements that are not objects are skipped.
                Entry(
                    at = o.optLong("at"),
                    freed = o.optLong("freed"),
                    binned = o.optLong("binned"),
                    count = o.optInt("count"),
                    kinds = o.optJSONArray("kinds")?.let { k ->
                        (0 until k.length()).mapNotNull { Kind.of(k.optString(it)) }
                    }.orEmpty(),
                    apps = o.optJSONArray("apps")?.let { a ->
                        (0 until a.length()).map { a.optString(it) }.filter { it.isNotEmpty() }
                    }.orEmpty(),
                )
            }.take(HISTORY_KEPT)
        } catch (_: Exception) { emptyList() }
    }

    /**
     * No cap is applied here; parse keeps the first HISTORY_KEPT when reading. Kinds are stored by
     * key, so changing a key drops that kind from older entries.
     */
    fun toJson(history: List<Entry>): String {
        val arr = JSONArray()
        history.forEach {
            arr.put(JSONObject()
                .put("at", it.at)
                .put("freed", it.freed)
                .put("binned", it.binned)
                .put("count", it.count)
                .put("kinds", JSONArray(it.kinds.map { k -> k.key }))
                .put("apps", JSONArray(it.apps)))
        }
        return arr.toString()
    }

    /** Puts [e] first and keeps at most [HISTORY_KEPT] entries. */
    fun add(history: List<Entry>, e: Entry) = (listOf(e) + history).take(HISTORY_KEPT)

    /** Most entries [files] looks at in one walk. */
    const val WALK_LIMIT = 300_000

    /** Not hidden, and with a picture, video or audio extension. */
    fun isMedia(name: String): Boolean =
        !name.startsWith(".") && name.substringAfterLast('.', "").lowercase() in mediaEnds

    /** Files under [root] down to [maxDepth] levels; hidden entries and symbolic links are skipped. */
    fun files(root: File, maxDepth: Int = 16, skipDir: (File) -> Boolean = { false }): List<File> {
        val result = mutableListOf<File>()
        val stack = ArrayDeque<Pair<File, Int>>().apply { addLast(root to 0) }
        var visits = 0
        // The limit counts every listed entry, skipped ones included. A listing already in
        // progress still finishes, so the count can pass the limit, and the result is then
        // partial.
        while (stack.isNotEmpty() && visits < WALK_LIMIT) {
            // Last in, first out: the walk is depth-first in no set order, so callers sort.
            val (dir, depth) = stack.removeLast()
            // An unreadable folder gives null and is passed over.
            for (f in dir.listFiles() ?: continue) {
                visits++
                if (f.name.startsWith(".") || isLink(f)) continue
                if (f.isDirectory) {
                    // Root's children are at depth 1, so folders nested up to maxDepth levels are
                    // listed.
                    if (depth + 1 <= maxDepth && !skipDir(f)) stack.addLast(f to depth + 1)
                } else if (f.isFile) result += f
            }
        }
        return result
    }

    /** Standard top-level folders of shared storage, in lower case. */
    val standardTop = setOf("alarms", "android", "audiobooks", "dcim", "documents", "download",
        "movies", "music", "notifications", "pictures", "podcasts", "recordings", "ringtones")

    fun emptyFolders(root: File, depth: Int = 12): List<File> {
        val result = mutableListOf<File>()

        /** Adds the empty trees found below [dir], in name order. */
        fun visit(dir: File, level: Int) {
            val children = dir.listFiles() ?: return
            for (child in children.sortedBy { it.name }) {
                if (!child.isDirectory) continue
                if (child.name.startsWith(".") || isLink(child)) continue
                // Standard top-level folders are never listed themselves;
                // their contents are searched, except under Android.
                if (level == 0 && child.name.lowercase() in standardTop) {
                    if (child.name.lowercase() != "android") visit(child, level + 1)
                    continue
                }
                // An empty tree is listed once; its branches are not searched.
                if (isEmptyTree(child)) { result += child; continue }
                // Root's children are level 0; nothing at level depth or below is searched.
                if (level + 1 < depth) visit(child, level + 1)
            }
        }
        visit(root, 0)
        return result
    }

    fun isEmptyTree(dir: File, level: Int = 0): Boolean {
        // Too deep or unreadable: not treated as empty.
        if (level > 32) return false
        for (child in dir.listFiles() ?: return false) {
            // A hidden entry or a link anywhere stops the tree from counting as empty, so
            // removeEmpty never deletes it.
            if (child.name.startsWith(".") || isLink(child)) return false
            if (!child.isDirectory) return false
            if (!isEmptyTree(child, level + 1)) return false
        }
        return true
    }

    /** True when [path] resolves inside [root] and outside Android/data and Android/obb. */
    fun safePath(root: File, path: File): Boolean {
        val r = try { root.canonicalPath } catch (_: Exception) { return false }
        val p = try { path.canonicalPath } catch (_: Exception) { return false }
        // The trailing slash keeps a sibling such as "<root>2" from matching, and it also rejects
        // root itself. Both paths are canonical, so links and ".." are already resolved.
        if (!p.startsWith("$r/")) return false
        // Lower case, so any casing of Android/data or Android/obb is refused.
        val rest = p.removePrefix("$r/").lowercase()
        return !rest.startsWith("android/data/") && !rest.startsWith("android/obb/")
            && rest != "android/data" && rest != "android/obb"
    }

    /**
     * If the check throws, the entry counts as a link and is skipped everywhere.
     */
    private fun isLink(f: File) = try {
        Files.isSymbolicLink(f.toPath())
    } catch (_: Exception) { true }

    /** Removes only what [isEmptyTree] still confirms. */
    fun removeEmpty(dir: File): Boolean {
        // Links are refused, so removal never follows one out of the tree.
        if (!dir.isDirectory || isLink(dir)) return false
        if (!isEmptyTree(dir)) return false
        // Children are removed first because File.delete removes only an empty directory. The tree
        // was just confirmed to hold nothing but folders.
        dir.listFiles()?.forEach { removeEmpty(it) }
        return dir.delete()
    }

    /** Media sharing size and hash; a starred, then the oldest, copy is kept. */
    fun dupes(list: List<Media>, hash: (Media) -> String?): List<Dupes> =
        sameSize(list).flatMap { group ->
            group.mapNotNull { m -> hash(m)?.let { it to m } }
                .groupBy({ it.first }, { it.second })
                .values.filter { it.size > 1 }
        }.map { same ->
            val kept = same.sortedWith(
                compareBy<Media> { !it.favourite }.thenBy { it.time.takeIf { t -> t > 0 } ?: Long.MAX_VALUE }.thenBy { it.key })
            // A starred copy sorts first, then the oldest known time (zero or less sorts last),
            // then key. The first is kept.
            Dupes(keep = kept.first(), extras = kept.drop(1))
        }.sortedWith(compareByDescending<Dupes> { it.extraBytes }.thenBy { it.keep.key })

    /** Media sharing its size with at least one other. */
    fun sameSize(list: List<Media>): List<List<Media>> =
        list.filter { it.size > 0 }.groupBy { it.size }.values.filter { it.size > 1 }

    data class Media(val key: String, val size: Long, val time: Long, val name: String, val folder: String,
                     val favourite: Boolean = false)

    data class Dupes(val keep: Media, val extras: List<Media>) {
        /**
         * Starred extras are left out, so this is only what removing the unstarred copies frees.
         */
        val extraBytes get() = extras.filter { !it.favourite }.sumOf { it.size }
    }

    fun chatFolder(rel: String): Boolean {
        val segs = rel.split('/').filter { it.isNotEmpty() }
        // Anything under Android/media/<name>/ counts.
        if (segs.size >= 3 && segs[0].equals("Android", true) && segs[1].equals("media", true))
            return true
        // Outside a standard top folder, the second segment must be "Media" or start with the
        // first segment and a space, as in "X/X Images".
        if (segs.size < 2 || segs[0].lowercase() in standardTop) return false
        return segs[1].equals("Media", true) || segs[1].startsWith("${segs[0]} ", ignoreCase = true)
    }

    private val installerEnds = listOf(".apk", ".apks", ".xapk")

    private val mediaEnds = setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp",
        "mp4", "3gp", "mkv", "webm", "mov", "avi", "opus", "ogg", "m4a", "aac", "mp3", "amr", "wav")

    /** Not hidden, and ending in an installer extension. */
    fun isInstaller(name: String): Boolean {
        val n = name.lowercase()
        // Matched in lower case, so "A.APK" counts.
        return installerEnds.any { n.endsWith(it) } && !n.startsWith(".")
    }

    /**
     * An unknown time gives false. An install at the same moment as the download counts as done.
     */
    fun installerDone(downloaded: Long?, installedAt: Long?) =
        downloaded != null && installedAt != null && installedAt >= downloaded

    /** The biggest users not in [skip], largest first. */
    fun hogs(totals: Map<String, Long>, skip: Set<String>, limit: Int = 5): List<Pair<String, Long>> =
        totals.filter { it.value > 0 && it.key !in skip }
            .entries.sortedWith(compareByDescending<Map.Entry<String, Long>> { it.value }.thenBy { it.key })
            .take(limit).map { it.key to it.value }

    data class AppSeen(
        val pkg: String,
        val label: String,
        val system: Boolean,
        val launchable: Boolean,
        val installedAt: Long,
        val size: Long,
    )

    /**
     * Launchable, non-system apps other than [self], installed and last used
     * more than [days] days before [now]; biggest first. An unknown install
     * time never counts as old.
     */
    fun unused(apps: List<AppSeen>, lastUsed: Map<String, Long>, now: Long, self: String, days: Int = 30): List<AppSeen> {
        /**
         * With 30 days this is 2,592,000,000 ms before now. Int times Long is computed in Long, so
         * it cannot overflow.
         */
        val before = now - days * DAY_MILLIS
        /**
         * An installedAt of 0 fails the range test. An app with no last-use record counts as never
         * used.
         */
        return apps
            .filter { !it.system && it.launchable && it.pkg != self &&
                it.installedAt in 1 until before &&
                (lastUsed[it.pkg] ?: 0L) < before }
            .sortedWith(compareByDescending<AppSeen> { it.size }.thenBy { it.label.lowercase() })
    }

    /** A time of zero or less is unknown, never old. */
    fun old(time: Long, now: Long, min: Int = OLD_DAYS): Boolean =
        time > 0 && time < now - min * DAY_MILLIS

    fun relative(root: File, f: File) = f.path.removePrefix(root.path).trimStart('/')
}
