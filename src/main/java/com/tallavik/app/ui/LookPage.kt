/*
 * Builds the appearance settings page from the current Look.choice and writes every change back
 * through Look.save as a copy of that choice with one field changed. MODES and THEMES turn the
 * stored mode and theme values into name and hint strings. Look.premiumThemes splits the themes
 * into a free group and a premium group, and the premium rows stay disabled unless extras is true.
 * LookOption draws the radio rows for mode and theme, and LookSwitch draws the contrast and
 * lettering switches.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.Look

/** Each mode and theme as stored by [Look], with its name and hint. */
private val MODES = listOf(
    Triple(Look.SYSTEM, R.string.look_mode_system, R.string.look_mode_system_hint),
    Triple(Look.LIGHT, R.string.look_mode_light, R.string.look_mode_light_hint),
    Triple(Look.DARK, R.string.look_mode_dark, R.string.look_mode_dark_hint),
)

/**
 * Every entry of Look.themes needs a key here, because the page looks each one up with getValue,
 * which throws NoSuchElementException for a missing key.
 */
private val THEMES = mapOf(
    "signature" to (R.string.look_theme_signature to R.string.look_theme_signature_hint),
    "ocean" to (R.string.look_theme_ocean to R.string.look_theme_ocean_hint),
    "sunset" to (R.string.look_theme_sunset to R.string.look_theme_sunset_hint),
    "slate" to (R.string.look_theme_slate to R.string.look_theme_slate_hint),
    "violet" to (R.string.look_theme_violet to R.string.look_theme_violet_hint),
    "aurora" to (R.string.look_theme_aurora to R.string.look_theme_aurora_hint),
    "coral" to (R.string.look_theme_coral to R.string.look_theme_coral_hint),
    "cyan" to (R.string.look_theme_cyan to R.string.look_theme_cyan_hint),
)

/**
 * Look: mode, theme, contrast, lettering and text size, each saved through [Look.save] and shown
 * at once. The premium themes can be picked only with the extras (paid, or inside the trial).
 */
@Composable
fun LookPage(extras: Boolean, toLicence: () -> Unit) {
    val context = LocalContext.current
    // collectAsState recomposes the page each time Look.choice emits, so all selected marks and
    // switch states below read the latest saved choice.
    val choice by Look.choice.collectAsState()
    // Wraps Look.save with this page's context so each control only has to pass the new Choice.
    val save: (Look.Choice) -> Unit = { Look.save(context, it) }
    Page(stringResource(R.string.more_look)) {
        Text(stringResource(R.string.look_note), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(stringResource(R.string.look_mode), fontWeight = FontWeight.SemiBold)
        for ((mode, name, hint) in MODES) {
            LookOption(stringResource(name), stringResource(hint), choice.mode == mode, true, "look-mode-$mode") {
                // copy changes only the mode. For example, picking dark while the theme is ocean
                // saves mode dark and keeps ocean, contrast, lettering and scale.
                save(choice.copy(mode = mode))
            }
        }
        Text(stringResource(R.string.look_theme), fontWeight = FontWeight.SemiBold)
        // Free themes keep their Look.themes order and are always enabled.
        for (theme in Look.themes.filter { it !in Look.premiumThemes }) {
            val (name, hint) = THEMES.getValue(theme)
            LookOption(stringResource(name), stringResource(hint), choice.theme == theme, true, "look-theme-$theme") {
                save(choice.copy(theme = theme))
            }
        }
        Text(stringResource(R.string.look_premium_themes), fontWeight = FontWeight.SemiBold)
        // Without extras only the note and the licence button are added. The premium rows below
        // are still listed but cannot be picked.
        if (!extras) {
            Text(stringResource(R.string.look_premium_locked), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Button(onClick = toLicence) { Text(stringResource(R.string.premium_enter)) }
        }
        for (theme in Look.themes.filter { it in Look.premiumThemes }) {
            val (name, hint) = THEMES.getValue(theme)
            // Passing extras as enabled makes both the row and its radio button inert, so onPick
            // cannot fire. A premium theme that is already saved still shows as selected.
            LookOption(stringResource(name), stringResource(hint), choice.theme == theme, extras, "look-theme-$theme") {
                save(choice.copy(theme = theme))
            }
        }
        LookSwitch(stringResource(R.string.look_contrast), stringResource(R.string.look_contrast_body), choice.contrast, "look-contrast") {
            save(choice.copy(contrast = it))
        }
        LookSwitch(stringResource(R.string.look_classic), stringResource(R.string.look_classic_body), choice.classic, "look-classic") {
            save(choice.copy(classic = it))
        }
        Text(stringResource(R.string.look_size), fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.look_size_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (scale in Look.scales) {
                // Each scale value n becomes one chip labelled "n %", and its tag is
                // "look-scale-n".
                FilterChip(
                    selected = choice.scale == scale,
                    onClick = { save(choice.copy(scale = scale)) },
                    label = { Text("$scale %") },
                    modifier = Modifier.testTag("look-scale-$scale"),
                )
            }
        }
    }
}

/** One choice of a group: a radio button, its name and hint; greyed and inert when not [enabled]. */
@Composable
private fun LookOption(name: String, hint: String, selected: Boolean, enabled: Boolean, tag: String, onPick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().testTag(tag).selectable(selected, enabled = enabled, role = Role.RadioButton, onClick = onPick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The onClick is null, so the button takes no clicks of its own, and a tap is handled
        // once, by the row.
        RadioButton(selected, null, enabled = enabled)
        Column(Modifier.padding(start = 8.dp)) {
            Text(name)
            Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** An on/off setting: its name and what it does, and the switch. */
@Composable
private fun LookSwitch(name: String, body: String, on: Boolean, tag: String, onSet: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all remaining width, which keeps the switch at the
        // right edge even with long text.
        Column(Modifier.weight(1f)) {
            Text(name)
            Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Switch(on, onSet, Modifier.testTag(tag))
    }
}
