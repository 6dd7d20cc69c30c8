package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.Modes
import unnamed.db2

private fun quietPageLambda10(state: MutableState<Int?>): Int? {
    val expanded = state.value
    return expanded
}
 internal fun quietPageLambda11(state: MutableState<Int?>, expanded: Int?): Unit {
    state.value = expanded
 }
private fun quietPageLambda13(state: MutableState<Boolean>): Boolean {
    val sheet = state.value
    return sheet
}
private fun quietPageLambda14(state: MutableState<Boolean>, sheet: Boolean): Unit {
    state.value = sheet
}
private fun quietPageLambda16(state: MutableState<Boolean>): Boolean {
    val edit = state.value
    return edit
}
private fun quietPageLambda17(state: MutableState<Boolean>, edit: Boolean): Unit {
    state.value = edit
}
private fun quietPageLambda19Lambda18(): MutableState<String> {
    val mutableStateOf = mutableStateOf("")
    return mutableStateOf
}
private fun quietPageLambda20(state: MutableState<String>): String {
    val string = state.value
    return string
}
private fun quietPageLambda21(state: MutableState<String>, string: String): Unit {
    state.value = string
}
private fun quietPageLambda23(state: MutableState<Map<String, String>>): Map<String, String> {
    val names = state.value
    return names
}
private fun quietPageLambda24(state: MutableState<Map<String, String>>, names: Map<String, String>): Unit {
    state.value = names
}
private fun quietPageLambda27Lambda26(): MutableState<Boolean> {
    val mutableStateOf = mutableStateOf(false)
    return mutableStateOf
}
private fun quietPageLambda28(state: MutableState<Boolean>): Boolean {
    val ask = state.value
    return ask
}
private fun quietPageLambda29(state: MutableState<Boolean>, ask: Boolean): Unit {
    state.value = ask
}
private fun quietPageLambda33Lambda32(asking: MutableState<Boolean>): Unit {
    quietPageLambda29(asking, false)
 }
private fun quietPageLambda36Lambda35(context: Context, asking: MutableState<Boolean>, name: String, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, q: Quiet): Unit {
    quietPageLambda29(asking, false)
    // An unnamed plan is announced under the fallback name.
    quietPageSave(onChange, message, isStudy, context.getString(R.string.wizard_started, q.name.ifBlank { name }), q)
 }
private fun quietPageLambda4(snapshots: State<Modes.Snapshot>): Modes.Snapshot {
    val snapshot = snapshots.value
    return snapshot
}
private fun quietPageLambda41Lambda40(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    // Every toggle below saves at once with its own confirmation phrase; there is no separate
    // apply step.
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_turned_on else R.string.quiet_turned_off), quiet.copy(enabled = on))
 }
private fun quietPageLambda43Lambda42(asking: MutableState<Boolean>): Unit {
    quietPageLambda29(asking, true)
}
private fun quietPageLambda45Lambda44(context: Context, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, merged: Quiet): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(R.string.plan_name_saved), merged)
}
private fun quietPageLambda48Lambda47(quiet: Quiet, context: Context, message: MutableState<String>, editing: MutableState<Int?>): Unit {
    // At most six windows. Setting the editing index to the current size (e.g. 3 when three exist)
    // marks a new window, which the save handler appends because no window exists there yet.
    if (quiet.windows.size >= 6) {
        quietPageLambda8(message, context.getString(R.string.quiet_time_max))
    } else {
        quietPageLambda11(editing, quiet.windows.size)
    }
 }
private fun quietPageLambda50Lambda49(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_all_on else R.string.quiet_all_off), quiet.copy(all = on))
 }
private fun quietPageLambda57Lambda56Lambda53Lambda52(group: AppGroup, receiver: SemanticsPropertyReceiver): Unit {
    db2.e(group.label, receiver)
}
private fun quietPageLambda57Lambda56Lambda55Lambda54(context: Context, group: AppGroup, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    val label = group.label
    // The group key is added when switched on and removed when switched off; the label is used
    // only in the message.
    val groups = if (on) quiet.groups + group.key else quiet.groups - group.key
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_group_on else R.string.quiet_group_off, label), quiet.copy(groups = groups))
 }
private fun quietPageLambda59Lambda58(appsSheet: MutableState<Boolean>): Unit {
    quietPageLambda14(appsSheet, true)
}
private fun quietPageLambda6Lambda5(): MutableState<String> {
    val mutableStateOf = mutableStateOf("")
    return mutableStateOf
}
private fun quietPageLambda62Lambda61(keepSheet: MutableState<Boolean>): Unit {
    quietPageLambda17(keepSheet, true)
}
private fun quietPageLambda64Lambda63(onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, s: String, q: Quiet): Unit {
    quietPageSave(onChange, message, isStudy, s, q)
 }
// Keeps only the digits of the typed limit, at most four of them.
private fun quietPageLambda66Lambda65(limitText: MutableState<String>, message: MutableState<String>, text: String): Unit {
    quietPageLambda21(limitText, text.filter { it.isDigit() }.take(4))
    // Any keystroke clears the previous error or confirmation.
    quietPageLambda8(message, "")
 }
private fun quietPageLambda7(state: MutableState<String>): String {
    val string = state.value
    return string
}
private fun quietPageLambda71Lambda68Lambda67(context: Context, quiet: Quiet, limitText: MutableState<String>, message: MutableState<String>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, isStudy: Boolean): Unit {
    val minutes = quietPageLambda20(limitText).toIntOrNull() ?: 0
    // Accepts 5 to 1440 minutes, the span of one day. Blank text parses to 0 and fails here, as
    // does anything over four digits' worth below 5, so "0004" is rejected and "0090" sets 90.
    if (!((5..1440).contains(minutes))) {
        quietPageLambda8(message, context.getString(R.string.quiet_limit_bad))
        return
    }
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_limit_set, minutes), quiet.copy(limit = minutes))
    // The typed text is cleared only after a save; on a rejected value it stays so the user can
    // correct it.
    quietPageLambda21(limitText, "")
 }
private fun quietPageLambda71Lambda70Lambda69(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean): Unit {
    // A limit of 0 is what removal writes.
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_limit_removed), quiet.copy(limit = 0))
 }
private fun quietPageLambda73Lambda72(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_extra_on else R.string.quiet_extra_off), quiet.copy(extra = on))
 }
private fun quietPageLambda75Lambda74(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_self_on else R.string.quiet_self_off), quiet.copy(self = on))
 }
private fun quietPageLambda8(state: MutableState<String>, text: String): Unit {
    state.value = text
}
private fun quietPageLambda81Lambda77Lambda76(editing: MutableState<Int?>): Unit {
    quietPageLambda11(editing, null)
}
private fun quietPageLambda81Lambda80Lambda79(existing: QuietWindow?, quiet: Quiet, context: Context, editing: MutableState<Int?>, index: Int, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, w: QuietWindow): Unit {
    // The editor is closed before saving, so it closes even if the save's message is later
    // replaced.
    quietPageLambda11(editing, null)
    val windows = quiet.windows
    // A new window is appended; an edited one replaces the entry at its index.
    val updated = 
        if (existing == null) {
            windows + w
        } else {
            windows.toMutableList().also { list ->
                list[index] = w
            }
        }
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_time_saved, Quiet.clock(w.from), Quiet.clock(w.to)), quiet.copy(windows = updated))
 }
private fun quietPageLambda84Lambda83(context: Context, isStudy: Boolean, book: RuleBook, quiet: Quiet, names: MutableState<Map<String, String>>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, pkg: String, on: Boolean): Unit {
    // The plan is read from the book passed in rather than the captured quiet when the book holds
    // one, so a toggle builds on the latest saved app list. The captured quiet is used only when
    // that plan is null.
    val activePlan = if (isStudy) book.study else book.quiet
    val target = activePlan ?: quiet
    // Packages without a loaded label are shown by their package name.
    val labelApp = quietPageLambda23(names)[pkg] ?: pkg
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_app_on else R.string.quiet_app_off, labelApp), target.copy(apps = if (on) target.apps + pkg else target.apps - pkg))
 }
private fun quietPageLambda86Lambda85(appsSheet: MutableState<Boolean>): Unit {
    quietPageLambda14(appsSheet, false)
}
private fun quietPageLambda89Lambda88(context: Context, isStudy: Boolean, book: RuleBook, quiet: Quiet, names: MutableState<Map<String, String>>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, pkg: String, on: Boolean): Unit {
    // Same choice of base plan as for the app list, applied to the kept apps.
    val activePlan = if (isStudy) book.study else book.quiet
    val target = activePlan ?: quiet
    val labelApp = quietPageLambda23(names)[pkg] ?: pkg
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_keep_on else R.string.quiet_keep_off, labelApp), target.copy(keep = if (on) target.keep + pkg else target.keep - pkg))
 }
private fun quietPageLambda91Lambda90(keepSheet: MutableState<Boolean>): Unit {
    quietPageLambda17(keepSheet, false)
}
/**
 * Clears any shown message, then hands onChange the phrase and a transform. The transform writes
 * the merged plan into the study slot when isStudy is true, otherwise into the quiet slot, and
 * leaves the other slot untouched.
 */
internal fun quietPageSave(onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, phrase: String, merged: Quiet): Unit {
    quietPageLambda8(message, "")
    onChange.invoke(phrase) { quietPageSaveLambda31(isStudy, merged, it) }
 }
private fun quietPageSaveLambda31(isStudy: Boolean, merged: Quiet, it: RuleBook): RuleBook {
    val updated = if (isStudy) it.setStudy(merged) else it.setQuiet(merged)
    return updated
}
/**
 * Secondary body text in the muted surface colour.
 */
@Composable
 fun Soft(words: String) {
    Text(color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, text = words)
 }
