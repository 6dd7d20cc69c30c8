/*
 * Confirm button for a pending preset: it closes the prompt and passes edit a done message built
 * from label, plus a transform applying the named preset, then bumps revision.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.rules.RuleBook

@Composable
fun PresetApplyButton(
    edit: (String, (RuleBook) -> RuleBook) -> Unit,
    context: Context,
    label: String,
    name: String,
    preset: MutableState<String?>,
    revision: MutableIntState,
) {
    // Revision rises only after edit returns, prompting readers of the counter to refresh.
    TextButton(
        onClick = {
            preset.value = null
            edit(context.getString(R.string.preset_done, label)) { ProfileDoc.preset(it, name) }
            revision.intValue += 1
        }
    ) {
        Text(stringResource(R.string.preset_confirm))
    }
}
