package com.tallavik.app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Button content that clears the add-first flag when clicked.
internal fun AddFirstLambda(addFirst: MutableState<Boolean>): @Composable () -> Unit = {
    Button(onClick = remember { { addFirst.value = false } }) {
        // Clicking only ever writes false; the remembered handler keeps one lambda across
        // recompositions of this button.
        Text("OK")
    }
}
