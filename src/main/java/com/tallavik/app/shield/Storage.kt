package com.tallavik.app.shield

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.os.storage.StorageManager
import java.io.File
import java.nio.file.Files

object Storage {

    // How many rows the app walk keeps.
    const val SHOWN = 30

    // System screens for freeing up space.
    val freeUp = listOf(
        "android.os.storage.action.MANAGE_STORAGE",
        "android.settings.INTERNAL_STORAGE_SETTINGS",
    )

    fun appPage(pkg: String) = Intent(
        "android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", pkg, null)
    )

    // Free + total bytes (-1 when unreadable) and, if usage access is granted, other apps' caches.
    fun read(context: Context): Report {
        val sm = context.getSystemService(StorageStatsManager::class.java)
        var total = -1L
        var free = -1L
        try {
            val uuid = StorageManager.UUID_DEFAULT
            free = sm.getFreeBytes(uuid)
            total = sm.getTotalBytes(uuid)
        } catch (e: Exception) {
        }
        // rows = null: usage access not granted
        if (!FrontApp.allowed(context)) return Report(free, total, null, 0L)
        val pm = context.packageManager
        val me = Process.myUserHandle()
        val all = ArrayList<Row>()
        for (app in pm.getInstalledApplications(0)) {
            if (app.packageName == context.packageName) continue
            try {
                val stats = sm.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, me)
                all.add(Row(app.packageName, pm.getApplicationLabel(app).toString(), stats.cacheBytes, stats.appBytes + stats.dataBytes))
            } catch (e: Exception) {
            }
        }
        val rows = top(all)
        val cacheAll = all.sumOf { it.cache }
        return Report(
            free, total, rows, cacheAll,
            all.associate { it.pkg to it.cache },
        )
    }

    // Apps with any cache, largest first, ties by label (case-insensitive); at most [limit].
    fun top(rows: List<Row>, limit: Int = SHOWN): List<Row> =
        rows.filter { it.cache > 0 }
            .sortedWith(compareByDescending<Row> { it.cache }.thenBy { it.label.lowercase() })
            .take(limit)

    // Our own caches, bytes.
    fun ownCache(context: Context) = size(context.cacheDir) + size(context.externalCacheDir)

    // Clears our own caches and returns the bytes actually freed.
    fun clearOwn(context: Context): Long {
        val before = ownCache(context)
        for (dir in listOf(context.cacheDir, context.externalCacheDir))
            if (dir != null) dir.listFiles()?.forEach { it.deleteRecursively() }
        return before - ownCache(context)
    }

    // A cache the user cleared from an app's own page ([opened] is the package and the cache it had
    // then): kept in the clean history like any other cache clean.
    fun noteCleared(context: Context, freed: Long, opened: Pair<String, Long>) {
        val app = try {
            val pm = context.packageManager
            RuleStore.appId(pm, pm.getApplicationInfo(opened.first, 0).uid).ifEmpty { opened.first }
        } catch (e: Exception) {
            opened.first
        }
        CleanScan.record(
            context,
            Clean.Entry(System.currentTimeMillis(), freed, 0L, 1, listOf(Clean.Kind.APP_CACHE), listOf(app)),
        )
    }

    // Total size under [dir]; symbolic links are not followed.
    fun size(dir: File?): Long =
        dir?.listFiles()?.sumOf { if (Files.isSymbolicLink(it.toPath())) 0L else if (it.isDirectory) size(it) else it.length() } ?: 0L

    // Free + total on the device; -1 for both when unreadable.
    fun space(context: Context): Pair<Long, Long> = try {
        val sm = context.getSystemService(StorageStatsManager::class.java)
        val uuid = StorageManager.UUID_DEFAULT
        sm.getFreeBytes(uuid) to sm.getTotalBytes(uuid)
    } catch (e: Exception) { -1L to -1L }

    data class Report(
        val free: Long, val total: Long,
        val rows: List<Row>?,        // null = usage access not granted
        val cacheAll: Long,          // cache bytes of all scanned apps
        val caches: Map<String, Long> = emptyMap(), // package → cache bytes, all scanned apps
    )

    data class Row(val pkg: String, val label: String, val cache: Long, val total: Long)
}
