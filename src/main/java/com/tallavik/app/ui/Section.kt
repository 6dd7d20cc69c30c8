package com.tallavik.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import com.tallavik.app.R
import com.tallavik.app.look.TabIcons
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.Settings
import kotlinx.coroutines.delay

/**
 * The nine areas of the app. [title] and [sub] head the section and its menu tile, [short] labels
 * it in the phone's bottom bar, [icon] is drawn beside it.
 */
enum class Section(val title: Int, val sub: Int, val short: Int, val icon: ImageVector) {
    Health(R.string.sec_health, R.string.sec_health_sub, R.string.sec_health_short, vector(TabIcons.INSTANCE.health)),
    Apps(R.string.sec_apps, R.string.sec_apps_sub, R.string.sec_apps, vector(TabIcons.INSTANCE.apps)),
    Activity(R.string.sec_activity, R.string.sec_activity_sub, R.string.sec_activity, vector(TabIcons.INSTANCE.usage)),
    Family(R.string.sec_family, R.string.sec_family_sub, R.string.sec_family_short, vector(TabIcons.INSTANCE.quiet)),
    Sea(R.string.sec_sea, R.string.sec_sea_sub, R.string.sec_sea, vector(TabIcons.INSTANCE.sea)),
    Safety(R.string.sec_safety, R.string.sec_safety_sub, R.string.sec_safety, Icons.Filled.Warning),
    Privacy(R.string.sec_privacy, R.string.sec_privacy_sub, R.string.sec_privacy_short, Icons.Filled.Lock),
    Clean(R.string.sec_clean, R.string.sec_clean_sub, R.string.sec_clean, vector(TabIcons.INSTANCE.clean)),
    Settings(R.string.sec_settings, R.string.sec_settings_sub, R.string.sec_settings, Icons.Filled.Settings);

    companion object {
        /** In the phone's bottom bar; the sections with a short name. */
        val bar: List<Section> = listOf(Health, Apps, Family, Privacy)

        /** Reached on a phone through "More". */
        val behindMore: List<Section> = entries.filter { it !in bar }

        /** Shown even while the settings are locked. */
        val alwaysOpen: List<Section> = listOf(Health)
    }
}

/** The section a link from elsewhere in the app opens. */
fun sectionOf(target: MoreTarget): Section = when (target) {
    MoreTarget.Vpn, MoreTarget.Safety, MoreTarget.Speed -> Section.Privacy
    MoreTarget.Sea -> Section.Sea
    MoreTarget.SignIn, MoreTarget.Updates, MoreTarget.Licence -> Section.Settings
    MoreTarget.Week -> Section.Activity
    MoreTarget.Link -> Section.Safety
    MoreTarget.Quiet, MoreTarget.Study, MoreTarget.Lock -> Section.Family
    MoreTarget.Review -> Section.Apps
}

/**
 * Whether the settings are locked now: a PIN or the phone lock is on and the app has not been
 * opened, or its open time has run out. Recomposes when the open time ends.
 */
@Composable
fun settingsClosed(): Boolean {
    val context = LocalContext.current
    val lock by Lock.state.collectAsState()
    val tick = remember { mutableIntStateOf(0) }
    LaunchedEffect(lock.openUntil) {
        val left = lock.openUntil - System.currentTimeMillis()
        if (left > 0) {
            delay(left)
            tick.intValue++
        }
    }
    tick.intValue
    return !Lock.openAt(Lock.isSet(context), Settings.lock(context), lock.openUntil, System.currentTimeMillis())
}
