package com.tallavik.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A card with one switch: title and body beside it. [locked] shows it but takes no taps. */
@Composable
fun SwitchCard(title: String, body: String, checked: Boolean, locked: Boolean = false, onChange: (Boolean) -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        SwitchCardContent(locked, title, checked, onChange, body)
    }
}

// The VPN page keeps its state in holders shared with its cards; these read and write them.

internal fun busyValue(busy: StateHolder): Boolean = busy.value as Boolean

internal fun licenceValue(licence: StateDelegate): License = licence.value as License

internal fun currentName(name: StateHolder): String = name.value as String

internal fun setBusy(busy: StateHolder, value: Boolean) {
    busy.value = value
}

internal fun setMessage(message: StateHolder, value: String) {
    message.value = value
}

internal fun setAskForget(askForget: StateHolder, value: Boolean) {
    askForget.value = value
}

internal fun setProbes(probes: StateHolder, value: Map<*, *>) {
    probes.value = value
}
