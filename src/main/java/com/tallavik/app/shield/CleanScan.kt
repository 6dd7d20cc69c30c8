package com.tallavik.app.shield

import android.app.PendingIntent
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.tallavik.app.R
import com.tallavik.app.rules.Rules
import com.tallavik.app.usage.UsageDb
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The Android side of the cleaner: walks shared storage and MediaStore and hands what it
 * finds to [Clean].
 */
object CleanScan {

    fun root(): File = Environment.getExternalStorageDirectory()

    private fun historyFile(context: Context) = File(context.filesDir, "clean_history.json")

    /** An archive whose package is already installed in the same or a newer version. */
    private fun archiveDone(pm: PackageManager, path: String): Boolean {
        // An archive the package manager cannot parse counts as not installed.
        val info = try {
            pm.getPackageArchiveInfo(path, 0)
        } catch (_: Exception) {
            null
        } ?: return false
        // A package that is not installed passes null as the installed version.
        val installed = try {
            pm.getPackageInfo(info.packageName, 0).longVersionCode
        } catch (_: Exception) {
            null
        }
        return Clean.installerDone(info.longVersionCode, installed)
    }

    /** A row is only marked safe when it is not a favourite. */
    private fun item(
        root: File,
        file: File,
        kind: Clean.Kind,
        selected: Boolean,
        safe: Boolean,
        installed: Boolean = false,
        starred: Boolean = false,
    ): Clean.Item = Clean.Item(
        file.path,
        file.name,
        Clean.relative(root, file.parentFile ?: root),
        if (file.isFile) file.length() else 0L,
        file.lastModified(),
        kind,
        selected,
        safe && !starred,
        installed,
        starred,
    )

    /** Whether [target] (or, unless [directly], its folder) lies outside the protected folders. */
    private fun open(root: File, target: File, folders: List<String>, directly: Boolean = false): Boolean {
        // Empty folders are checked by their own path. Files are checked by the folder that holds
        // them.
        val dir = if (directly) target else target.parentFile ?: root
        return !Clean.isProtected(Clean.relative(root, dir), folders)
    }

    /** Apps ranked by their usage totals over the last seven days, from our own usage database. */
    fun hogs(context: Context, today: LocalDate = LocalDate.now()): List<Hog> {
        // Seven days counted inclusively: today minus six through today.
        val totals = UsageDb.get(context)
            .totals(Clean.dayNumber(today.minusDays(6)), Clean.dayNumber(today))
            .mapValues { it.value.total }
        val pm = context.packageManager
        // The system and this app are left out of the ranking.
        return Clean.hogs(totals, setOf("android.system", context.packageName))
            .map { (pkg, ms) ->
                val label = try {
                    pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
                } catch (_: Exception) {
                    pkg
                }
                Hog(pkg, label, ms)
            }
    }

    data class Hog(val id: String, val label: String, val bytes: Long)

    // ---- Chat media ----------------------------------------------------------------------

    /**
     * Media in chat folders, found under Android/media and under the non-standard folders in
     * the storage root.
     */
    fun scanChat(
        favs: Clean.Favourites = Clean.Favourites(),
        kept: List<String> = emptyList(),
    ): List<Clean.Item> {
        val root = root()
        /**
         * A null listing, such as without storage access, gives no extra folders. Hidden folders
         * and standard top-level folders are skipped.
         */
        val top = (root.listFiles() ?: emptyArray()).filter {
            it.isDirectory && !it.name.startsWith(".") && it.name.lowercase() !in Clean.standardTop
        }

        /**
         * The walk goes up to eight levels deep under each start folder.
         */
        return (listOf(File(root, "Android/media")) + top)
            .flatMap { Clean.files(it, 8) }
            .filter { f ->
                Clean.isMedia(f.name) &&
                    Clean.chatFolder(Clean.relative(root, f.parentFile ?: root)) &&
                    open(root, f, kept)
            }
            .map {
                item(root, it, Clean.Kind.CHAT_MEDIA, selected = true, safe = false, starred = it.path in favs.paths)
            }
    }

    // ---- Duplicates -------------------------------------------------------------------

    /** Favourite images and videos from MediaStore, by file path and by content uri. */
    fun favourites(context: Context): Clean.Favourites {
        // The favourite column only exists from Android 11.
        if (Build.VERSION.SDK_INT < 30) return Clean.Favourites(known = false)

        val keys = HashSet<String>()
        val paths = HashSet<String>()
        var asked = false

        val rows = arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        rows.forEach { uri ->
            val found = try {
                context.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA),
                    "${MediaStore.MediaColumns.IS_FAVORITE}=1", null, null,
                )
            } catch (_: Exception) {
                null
            } ?: return@forEach
            try {
                found.use {
                    while (it.moveToNext()) {
                        keys += ContentUris.withAppendedId(uri, it.getLong(0)).toString()
                        it.getString(1)?.let { p -> paths += p }
                    }
                }
            } catch (_: Exception) {
            }
            // This is reached only when the query returned a cursor, even if reading its rows then
            // failed. If neither query returns one, favourites are reported as not known.
            asked = true
        }
        return Clean.Favourites(paths, keys, asked)
    }

    /**
     * Images and videos with identical content, outside the protected folders. Hashing
     * progress is reported as (done, total).
     */
    fun scanDupes(
        context: Context,
        favs: Clean.Favourites = favourites(context),
        progress: (Int, Int) -> Unit,
    ): List<Clean.Dupes> {
        val folders = protectedFolders(context)
        val media = buildList {
            for (uri in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                val found = try {
                    context.contentResolver.query(
                        uri,
                        arrayOf(
                            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_ADDED,
                            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH,
                        ),
                        null, null, null,
                    )
                } catch (_: Exception) {
                    null
                } ?: continue
                try {
                    found.use {
                        while (it.moveToNext()) {
                            // A missing DATE_TAKEN becomes 0, which makes the media time fall back
                            // to DATE_ADDED below.
                            val taken = if (it.isNull(2)) 0L else it.getLong(2)
                            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so this
                            // scales it to match, e.g. 60 s becomes 60 000 ms.
                            val added = if (it.isNull(3)) 0L else it.getLong(3) * 1000
                            val key = ContentUris.withAppendedId(uri, it.getLong(0)).toString()
                            // A null RELATIVE_PATH becomes "", which is still checked against the
                            // protected folders.
                            val relative = it.getString(5).orEmpty()
                            if (!Clean.isProtected(relative, folders)) {
                                add(
                                    Clean.Media(
                                        key,
                                        it.getLong(1),
                                        if (taken > 0L) taken else added,
                                        it.getString(4).orEmpty(),
                                        relative,
                                        key in favs.keys,
                                    ),
                                )
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        // Only files that share their size with another one get hashed.
        val total = Clean.sameSize(media).sumOf { it.size }
        // done goes up once per hashed file, including unreadable ones that hash to null. It moves
        // towards the same-size total reported first.
        var done = 0
        progress(0, total)

        return Clean.dupes(media) { m ->
            val hash = sha256(context, Uri.parse(m.key))
            progress(++done, total)
            hash
        }
    }

    /** Hex SHA-256 of the content at [uri], or null when it cannot be read. */
    private fun sha256(context: Context, uri: Uri): String? = try {
        // A null stream from the resolver makes the whole result null, the same as a read failure.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val md = MessageDigest.getInstance("SHA-256")
            val buf = ByteArray(64 * 1024)
            var n: Int
            // read returns -1 only at end of stream, so a 0-byte read keeps the loop going.
            // Content is hashed in 64 KiB chunks.
            while (input.read(buf).also { n = it } >= 0) md.update(buf, 0, n)
            // "%02x" formats a negative byte as its unsigned value, e.g. -1 as "ff", giving 64 hex
            // characters.
            md.digest().joinToString("") { b -> "%02x".format(b) }
        }
    } catch (_: Exception) {
        null
    }

    // ---- Installers, empty folders, screenshots and large files ----------------------------

    /** Installers in Download, empty folders, old screenshots and large files. */
    fun scanExtra(context: Context, now: Long = System.currentTimeMillis()): Extra {
        val root = root()
        val pm = context.packageManager
        val starred = favourites(context)
        val folders = protectedFolders(context)

        val installers = Clean.files(File(root, "Download"), 3)
            .filter { Clean.isInstaller(it.name) && open(root, it, folders) }
            .map {
                // Only .apk names are parsed for a package. Other installer files never count as
                // installed.
                val left = it.name.lowercase().endsWith(".apk") && archiveDone(pm, it.path)
                item(root, it, Clean.Kind.INSTALLERS, selected = !left, safe = left, installed = left)
            }
            .sortedByDescending { it.size }

        val empties = Clean.emptyFolders(root)
            .filter { open(root, it, folders, directly = true) }
            .map { item(root, it, Clean.Kind.EMPTY_FOLDERS, selected = false, safe = true) }

        val screenshots = listOf(
            File(root, "DCIM/Screenshots"), File(root, "Pictures/Screenshots"),
        )
            .flatMap { Clean.files(it, 2) }
            .filter { Clean.isMedia(it.name) && Clean.old(it.lastModified(), now) && open(root, it, folders) }
            .map {
                item(
                    root, it, Clean.Kind.SCREENSHOTS, selected = false, safe = false,
                    starred = it.path in starred.paths,
                )
            }
            .sortedBy { it.time }

        val large = Clean.largeFiles(root) { open(root, it, folders) }
            .map {
                item(
                    root, it, Clean.Kind.LARGE_FILES, selected = true, safe = false,
                    starred = it.path in starred.paths,
                )
            }

        return Extra(installers, empties, screenshots, large, starred.known)
    }

    /**
     * Splits the ticked items into bin requests, plain deletes and empty folders, after
     * favourites and protected folders have been taken out.
     */
    fun plan(context: Context, ticked: List<Clean.Item>): Plan {
        // Favourites only matter when a photo kind is ticked.
        val favs = if (ticked.any { it.kind.photos }) {
            favourites(context)
        } else {
            Clean.Favourites()
        }
        // Favourites are removed before the protected folders, so an item that is both is counted
        // only in favourites.
        val (withoutFavs, kept) = Clean.withoutFavourites(ticked, favs)
        val root = root()
        val (ticks, held) = Clean.withoutProtected(
            withoutFavs, protectedFolders(context), root.path,
        )
        val trash = ArrayList<Pair<Uri, Long>>()
        val plain = ArrayList<Clean.Item>()
        val folders = ArrayList<Clean.Item>()

        // With no else branch, a file or folder outside the storage root is dropped from the plan
        // without being counted.
        for (item in ticks) when {
            // A duplicate's path holds its MediaStore content uri, not a file path, so it is
            // parsed as a uri and skips the root check.
            item.kind == Clean.Kind.DUPLICATES -> trash += Uri.parse(item.path) to item.size
            item.kind == Clean.Kind.EMPTY_FOLDERS ->
                if (Clean.safePath(root, File(item.path))) folders += item
            Clean.safePath(root, File(item.path)) -> {
                val uri = mediaUri(context, item.path)
                // Rows known to MediaStore go to the bin through a system request on Android 11
                // and up. Anything else, or any older device, falls back to a direct delete.
                if (uri != null && canExtra()) trash += uri to item.size else plain += item
            }
        }

        // Only the first BIN_CAP uris go into one system request. The rest are not dropped but
        // counted in later, e.g. 350 bin items give 300 now and later = 50.
        val binned = trash.take(BIN_CAP)
        val shown = Clean.review(ticks)
        return Plan(
            trash = binned.map { it.first },
            trashBytes = binned.sumOf { it.second },
            plain = plain,
            folders = folders,
            later = trash.size - binned.size,
            download = shown.download,
            kinds = shown.kinds,
            favourites = kept,
            protectedRows = held,
        )
    }

    data class Plan(
        val trash: List<Uri>,
        val trashBytes: Long,
        val plain: List<Clean.Item>,
        val folders: List<Clean.Item>,
        /** Bin items beyond the cap of one plan, left for a later run. */
        val later: Int,
        val download: Long,
        val kinds: List<Clean.Kind>,
        /** Items spared because they are favourites. */
        val favourites: Int = 0,
        /** Items held back by the protected folders. */
        val protectedRows: Int = 0,
    ) {
        /**
         * steps counts plain files and folders only. Bin uris are not part of deletePlain's
         * progress.
         */
        val plainBytes get() = plain.sumOf { it.size }
        val steps get() = plain.size + folders.size
    }

    data class Extra(
        val installers: List<Clean.Item>,
        val empty: List<Clean.Item>,
        val screenshots: List<Clean.Item>,
        val large: List<Clean.Item>,
        val favouritesKnown: Boolean = true,
    )

    fun usageAccessScreen() = Intent("android.settings.USAGE_ACCESS_SETTINGS")

    /** Installed user apps with their last use; null without usage access. */
    fun unusedApps(context: Context, now: Long = System.currentTimeMillis()): List<Clean.AppSeen>? {
        if (!FrontApp.allowed(context)) return null
        val usage = context.getSystemService(UsageStatsManager::class.java) ?: return null
        val stats = context.getSystemService(StorageStatsManager::class.java)

        val lastSeen = HashMap<String, Long>()
        try {
            // 90 days is 7 776 000 000 ms. The final Long factor keeps this from overflowing Int.
            usage.queryAndAggregateUsageStats(now - 90 * 24 * 60 * 60 * 1000L, now).forEach { (pkg, stat) ->
                lastSeen[pkg] = maxOf(stat.lastTimeUsed, stat.lastTimeVisible)
            }
        } catch (_: Exception) {
            // A failed usage query is reported like missing access, as null.
            return null
        }

        val pm = context.packageManager
        val me = android.os.Process.myUserHandle()

        val apps = pm.getInstalledApplications(0)
            .filter {
                (it.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0 &&
                    it.packageName != context.packageName
            }
            .map { app ->
                val installed = try {
                    pm.getPackageInfo(app.packageName, 0).firstInstallTime
                } catch (_: Exception) {
                    0L
                }
                val bytes = try {
                    // Without the storage stats service, or on failure, the size is 0.
                    stats?.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, me)
                        ?.let { it.appBytes + it.dataBytes } ?: 0L
                } catch (_: Exception) {
                    0L
                }
                Clean.AppSeen(
                    app.packageName,
                    pm.getApplicationLabel(app).toString(),
                    false,
                    pm.getLaunchIntentForPackage(app.packageName) != null,
                    installed,
                    bytes,
                )
            }
        return Clean.unused(apps, lastSeen, now, context.packageName)
    }

    /** A system request for the user to move [uris] to the bin; null before Android 11 or on failure. */
    fun binRequest(context: Context, uris: List<Uri>): PendingIntent? =
        uris.takeIf { it.isNotEmpty() && Build.VERSION.SDK_INT >= 30 }
            ?.let {
                try {
                    MediaStore.createTrashRequest(context.contentResolver, it, true)
                } catch (_: Exception) {
                    null
                }
            }

    /** The bin request for a plan's files, ready for the activity launcher; null when none is needed. */
    fun trashRequest(context: Context, plan: Plan): IntentSenderRequest? =
        binRequest(context, plan.trash)?.let { IntentSenderRequest(it.intentSender, null, 0, 0) }

    /** Chat media, grouped by folder (shown as the app's label); [starred] paths or keys count as favourites. */
    fun chatMedia(context: Context, starred: Set<String> = emptySet()): List<Pair<String, List<Clean.Item>>> {
        val now = favourites(context)
        val favs = Clean.Favourites(now.paths + starred, now.keys + starred, now.known)
        return Clean.byFolder(scanChat(favs, protectedFolders(context)))
            .map { (folder, items) -> folderLabel(context, folder) to items }
    }

    /** Duplicate images and videos; [starred] paths or keys count as favourites. */
    fun dupes(context: Context, starred: Set<String> = emptySet(), progress: (Int, Int) -> Unit): List<Clean.Dupes> {
        val now = favourites(context)
        return scanDupes(context, Clean.Favourites(now.paths + starred, now.keys + starred, now.known), progress)
    }

    /** Stops a heavy app everywhere; false when the rules can't be changed here. */
    fun refuse(context: Context, app: String): Boolean =
        Rules.change(context, context.getString(R.string.blocked)) { it.setApp(app, false) }

    /** Takes a [refuse] back. */
    fun allow(context: Context, app: String): Boolean =
        Rules.change(context, context.getString(R.string.undone)) { it.setApp(app, true) }

    /** This app's own settings page. */
    fun appInfo(context: Context) = Storage.appPage(context.packageName)

    fun canExtra() = Build.VERSION.SDK_INT >= 30

    /** Deletes the plan's plain files and empty folders, reporting each step. */
    fun deletePlain(
        plan: Plan,
        progress: (Clean.Kind, Int, Int) -> Unit,
    ): Long {
        val root = root()
        val total = plan.steps
        var done = 0L
        var at = 0
        plan.plain.forEach { item ->
            progress(item.kind, at++, total)
            val f = File(item.path)
            // The file is checked again at delete time: it must be inside the storage root, still
            // a regular file, and not a symbolic link.
            if (Clean.safePath(root, f) && f.isFile && !Files.isSymbolicLink(f.toPath())) {
                // The size is read before deleting, and only successful deletes add to the freed
                // total.
                val size = f.length()
                if (f.delete()) done += size
            }
        }
        plan.folders.forEach {
            progress(it.kind, at++, total)
            Clean.removeEmpty(File(it.path))
        }
        // The last report is (total, total). It uses OWN_TEMP when the plan has no kinds.
        progress(plan.kinds.firstOrNull() ?: Clean.Kind.OWN_TEMP, total, total)
        return done
    }

    /** The system screen that clears every app's cache, from Android 11. */
    fun clearAllCaches(): Intent? =
        if (Build.VERSION.SDK_INT >= 30) Intent(StorageManager.ACTION_CLEAR_APP_CACHE) else null

    /** The uninstall dialog for [pkg]. */
    fun uninstall(pkg: String) = Intent(Intent.ACTION_DELETE, Uri.fromParts("package", pkg, null))

    /** Usage of the entry's apps in the week before it and the week after it. */
    fun weekCost(context: Context, e: Clean.Entry): Pair<Long, Long> {
        // The entry's day is taken in the device's current time zone.
        val after = Instant.ofEpochMilli(e.at).atZone(ZoneId.systemDefault()).toLocalDate()
        val usage = UsageDb.get(context)

        fun totalsFor(from: Int, to: Int) = usage.totals(from, to)
            .mapValues { it.value.total }

        val (a1, b1) = Clean.weekBefore(after)
        val (a2, b2) = Clean.weekAfter(after)
        return Clean.usedBy(e.apps, totalsFor(a1, b1)) to
            Clean.usedBy(e.apps, totalsFor(a2, b2))
    }

    /** Android/media/<package>/... shown as the app's label followed by the rest of the path. */
    fun folderLabel(context: Context, folder: String): String {
        val parts = folder.split('/')
        // For example, "Android/media/<pkg>/Sent" becomes "<label>: Sent". With nothing after the
        // package, the package name is shown after the label.
        if (parts.size < 3 || parts[0] != "Android" || parts[1] != "media") return folder

        val id = parts[2]
        val name = try {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(id, 0)).toString()
        } catch (_: Exception) {
            null
        } ?: return folder

        val kind = parts.drop(3).joinToString("/").ifEmpty { id }
        return "$name: $kind"
    }

    /**
     * Both history and record lock this object. record's read-modify-write of the file therefore
     * cannot interleave with another call in this process. The lock is reentrant, so record may
     * call history.
     */
    @Synchronized
    fun history(context: Context): List<Clean.Entry> = try {
        Clean.parse(historyFile(context).takeIf { it.exists() }?.readText())
    } catch (_: Exception) {
        emptyList()
    }

    /** Adds [e] to the stored history, unless it did nothing. */
    @Synchronized
    fun record(context: Context, e: Clean.Entry) {
        // Entries that removed, freed and binned nothing are not stored.
        if (e.count <= 0 && e.freed <= 0L && e.binned <= 0L) return
        try {
            // A failed read or write leaves the previous history in place and is not reported.
            val stored = Clean.parse(historyFile(context).takeIf { it.exists() }?.readText())
            historyFile(context).writeText(Clean.toJson(Clean.add(stored, e)))
        } catch (_: Exception) {
        }
    }

    /**
     * Stored as one folder per line. Each is normalised and blank lines are dropped.
     */
    fun protectedFolders(context: Context): List<String> =
        Settings.protectedFolders(context).split('\n')
            .map { Clean.protectedPath(it) }
            .filter { it.isNotEmpty() }

    fun setProtectedFolders(context: Context, folders: List<String>) {
        Settings.setProtectedFolders(context, folders.joinToString("\n"))
    }

    /** The folder picked in the document tree, as a protected path on primary storage, or "". */
    fun pickedFolder(uri: Uri?): String {
        if (uri == null) return ""
        val id = try {
            DocumentsContract.getTreeDocumentId(uri)
        } catch (_: Exception) {
            return ""
        }
        // Only trees on primary storage map to a path under the root. Other volumes give "".
        if (!id.startsWith("primary:")) return ""
        return Clean.protectedPath(id.removePrefix("primary:"))
    }

    fun allFiles() = Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()

    /** The app's own all-files page first, then the general list. */
    fun allFilesScreens(context: Context): List<Intent> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) emptyList() else listOf(
            Intent(
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                Uri.parse("package:${context.packageName}"),
            ),
            Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"),
        )

    fun appIds(context: Context, pkgs: Collection<String>): List<String> {
        val pm = context.packageManager
        return pkgs.mapNotNull {
            try {
                // Empty app ids are skipped. Packages sharing an id are reported once through
                // distinct.
                RuleStore.appId(pm, pm.getApplicationInfo(it, 0).uid).takeIf { id -> id.isNotEmpty() }
            } catch (_: Exception) {
                null
            }
        }.distinct()
    }

    /** The content uri of the image, audio or video file at [path], or null. */
    fun mediaUri(context: Context, path: String): Uri? = try {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE),
            "${MediaStore.Files.FileColumns.DATA}=?", arrayOf(path), null,
        )?.use { row ->
            if (!row.moveToFirst()) null else
                ContentUris.withAppendedId(
                    when (row.getInt(1)) {
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        // Other media types, such as plain documents, return null rather than a
                        // generic files uri.
                        MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return@use null
                    },
                    row.getLong(0),
                )
        }
    } catch (_: Exception) {
        null
    }

    fun open(context: Context, path: String): Intent? {
        // Only files MediaStore knows as image, audio or video can be opened this way.
        val uri = mediaUri(context, path) ?: return null
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, context.contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Most items one plan sends to the bin; the rest are counted as later. */
    private const val BIN_CAP = 300
}
