package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.Cap

internal fun saveCap(onSave: (Cap?) -> Unit, mb: MutableState<String>, bad: MutableState<Boolean>, monthly: MutableState<Boolean>) {
                // Empty or non-numeric text becomes 0, so "abc" and "-5" both set bad and save
                // nothing.
                val value = mb.value.toIntOrNull() ?: 0
                if (value <= 0) bad.value = true
                else onSave(Cap(value, monthly.value))
}
