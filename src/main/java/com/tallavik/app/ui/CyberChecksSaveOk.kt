/*
 * Turns check results and app state into one UTF-8 text report, writes it to the chosen document
 * and returns whether that worked. Each check gets a three-way status, and two setup lines come
 * from the live session and the block-all setting.
 */
package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import com.tallavik.app.shield.Cyber
import com.tallavik.app.shield.Extras
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService

/** Builds the checks report and writes it to [uri]; false when that fails. */
internal suspend fun writeChecks(lines: List<Extras.Check>?, context: Context, uri: Uri): Boolean = try {
    // A null list gives a report with no check lines rather than a failure.
    val wired = (lines ?: emptyList()).map {
        // A null ok reads NOT KNOWN, which keeps it apart from a false one.
        Cyber.Line(context.getString(it.title), when (it.ok) { true -> "OK"; false -> "LOOK AT"; else -> "NOT KNOWN" }, it.words)
    }
    val setup = listOf(
        "Firewall: " + if (ShieldService.session != null) "on" else "off",
        "Block everything: " + if (Settings.blockAll(context)) "on" else "off",
    )
    val text = Cyber.report(stamp(System.currentTimeMillis()), "1.6.5", Build.MANUFACTURER + " " + Build.MODEL, wired, setup, CyberStore.lessons(context), CyberStore.done(context), CyberStore.incidents(context), ::stamp) { kindText(context, it) }
    // A null stream returns false with nothing written, and a failed write still closes the stream
    // before the catch turns it into false.
    context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray(Charsets.UTF_8)) } ?: return false
    true
} catch (e: Exception) { false }

private fun kindText(context: Context, k: String) = context.getString(kindWord(k))
