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
