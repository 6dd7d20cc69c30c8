/*
 * Compose root of the app: it shows a welcome frame until the first start is acknowledged, then a
 * navigation frame. On screens narrower than 600dp it uses a bottom bar plus a "More" menu, and on
 * wider screens a side menu. The current section and the open-menu flag are saveable state that
 * Nav's target, jump and usageAsked flows and ShieldState.toggleAsked can overwrite, while pick
 * clears pending links. Three back handlers lead toward Health, and a lock check decides whether
 * the page, a PIN screen or a locked screen fills the content area.
 */
@file:JvmName("ShellKt")

package com.tallavik.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldState

/**
 * Small screens: the primary areas in the bottom bar, everything else behind "More".
 */
@Composable
private fun PhoneMenu(onPick: (Section) -> Unit) {
    // Values provided here reach everything composed inside this block, including Page and each
    // ToolGrid.
    CompositionLocalProvider(
        LocalHelp provides Help.More,
        LocalSubtitle provides stringResource(R.string.more_sub)
    ) {
        Page(stringResource(R.string.more_title)) {
            // Each section behind "More" becomes its own one-tile ToolGrid, and tapping the tile
            // hands that section to onPick.
            Section.behindMore.forEach { s ->
                ToolGrid(listOf(ToolTile(stringResource(s.title), stringResource(s.sub), "", null) { onPick(s) }), s.icon)
            }
        }
    }
}

/** The welcome is shown on the very first start. */
@Composable
private fun WelcomeScreenFrame(onStart: () -> Unit) {
    Scaffold { inner ->
        Row(Modifier.fillMaxSize().padding(inner)) { WelcomeScreen(onStart) }
    }
}

@Composable
fun Shell() {
    val context = LocalContext.current
    // Plain remember reads the setting once when Shell enters composition, and the welcome
    // callback then flips it locally.
    var welcomed by remember { mutableStateOf(Settings.welcomed(context)) }
    if (!welcomed) {
        // Besides marking the welcome as done, the callback records "1.6.5" as the seen version,
        // so the what's-new check below is false on the first start.
        WelcomeScreenFrame {
            Settings.setSimpleView(context, true)
            Settings.setWelcomed(context)
            Settings.setSeenVersion(context, "1.6.5")
            welcomed = true
        }
        // Returning early means no other part of the shell is composed until the welcome is done.
        return
    }
    // What's new is shown once per version.
    var whatsNew by remember { mutableStateOf(Settings.seenVersion(context) != "1.6.5") }
    // Dismissing the dialog stores the version, so it stays hidden on later starts until that
    // string differs.
    if (whatsNew) WhatsNewDialog { Settings.setSeenVersion(context, "1.6.5"); whatsNew = false }
    // rememberSaveable keeps the chosen section across configuration changes and starts at Health.
    var current by rememberSaveable { mutableStateOf(Section.Health) }
    val calm = remember { reduceMotion(context) }
    var phoneMenu by rememberSaveable { mutableStateOf(false) }
    // A pending toggle question brings the user back to the Health page.
    val toggleAsked by ShieldState.toggleAsked.collectAsState()
    // This writes state during composition, and the guard makes the condition false on the next
    // pass, so the write does not repeat.
    if (toggleAsked && (current != Section.Health || phoneMenu)) {
        current = Section.Health
        phoneMenu = false
    }
    // A link from elsewhere in the app opens the section it points to.
    val target by Nav.target.collectAsState()
    // The effect reruns whenever target changes, and a null value does nothing; pick resets it to
    // null so the same link can fire again later.
    LaunchedEffect(target) {
        target?.let {
            current = sectionOf(it)
            phoneMenu = false
        }
    }
    val jump by Nav.jump.collectAsState()
    LaunchedEffect(jump) {
        // Only the first component of jump is used here.
        jump?.let {
            current = it.first
            phoneMenu = false
        }
    }
    // The usage-access invitation opens the Activity page and is consumed once.
    val usageAsked by Nav.usageAsked.collectAsState()
    LaunchedEffect(usageAsked) {
        if (usageAsked) {
            current = Section.Activity
            phoneMenu = false
            // Resetting the flag makes the request one-shot, so it won't reopen Activity after the
            // user leaves.
            Nav.usageAsked.value = false
        }
    }
    LaunchedEffect(Unit) { Lock.refresh(context) }
    val review by Rules.review.collectAsState()
    val lic by Licence.state.collectAsState()

    // Picking a section drops pending links; no section opens the "More" menu.
    fun pick(section: Section?) {
        Nav.target.value = null
        Nav.jump.value = null
        if (section == null) {
            phoneMenu = true
        } else {
            current = section
            phoneMenu = false
        }
    }

    PinDialog()
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // A 411dp-wide phone in portrait is below 600dp, so it gets the bottom bar and the "More"
        // menu.
        val wide = maxWidth >= 600.dp
        // Back leads to Health; on a small screen a page behind "More" first returns to the menu.
        BackHandler(enabled = !phoneMenu && current != Section.Health && (wide || current !in Section.behindMore)) {
            pick(Section.Health)
        }
        BackHandler(enabled = !wide && !phoneMenu && current in Section.behindMore) { phoneMenu = true }
        BackHandler(enabled = !wide && phoneMenu) { pick(Section.Health) }
        Scaffold(
            bottomBar = {
                if (!wide) NavigationBar {
                    // The most essential areas stay in the bar; everything else is reachable via "More".
                    Section.bar.forEach { s ->
                        NavigationBarItem(
                            selected = !phoneMenu && current == s, onClick = { pick(s) },
                            icon = {
                                if (s == Section.Apps && review.isNotEmpty()) BadgedBox(badge = {
                                    Badge { Text(review.size.toString()) }
                                }) { Icon(s.icon, null) } else Icon(s.icon, null)
                            },
                            modifier = Modifier.testTag("nav-" + s.name),
                            label = { Text(stringResource(s.short), maxLines = 1) })
                    }
                    // When the menu is open or a page behind it is shown, the "More" tab lights up.
                    NavigationBarItem(
                        selected = phoneMenu || current in Section.behindMore,
                        onClick = { pick(null) },
                        icon = { Icon(AppIcons.Menu, null) },
                        modifier = Modifier.testTag("nav-More"),
                        label = { Text(stringResource(R.string.nav_more)) }
                    )
                }
            }
        ) { inner ->
            Row(Modifier.fillMaxSize().padding(inner)) {
                if (wide) SideMenu(current, review.size, licenceWords(lic)) { pick(it) }
                // Because && binds tighter than ||, nothing is lockable while the narrow menu is
                // open or when the current section is in alwaysOpen.
                val lockable = !(phoneMenu && !wide || current in Section.alwaysOpen)
                val closed = lockable && settingsClosed()
                if (phoneMenu && !wide) {
                    PhoneMenu { pick(it) }
                } else if (closed && Lock.isSet(LocalContext.current)) {
                    PinScreen()
                } else if (closed) {
                    LockedScreen {}
                } else {
                    // The animation is keyed on current, and its duration drops from 180ms to 0
                    // when calm is set.
                    Crossfade(
                        targetState = current,
                        animationSpec = tween(if (calm) 0 else 180),
                        label = "section"
                    ) { section -> SectionScreen(section) }
                }
            }
        }
    }
}
