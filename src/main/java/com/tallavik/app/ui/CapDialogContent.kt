/*
 * Handles the cap dialog's input. CapDialogContent draws the megabyte field, the day and month
 * chips and the error line from three state holders owned by CapDialog, and saveCap reads the same
 * holders when Save is tapped. saveCap sets the error flag and typing clears it, so the error
 * shows only until the next keystroke.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Cap

internal fun saveCap(onSave: (Cap?) -> Unit, mb: MutableState<String>, bad: MutableState<Boolean>, monthly: MutableState<Boolean>) {
                // An empty field parses to null and so to 0. For example, "" or "0" sets the
                // error, while "500" with monthly on saves Cap(500, true).
                val value = mb.value.toIntOrNull() ?: 0
                if (value <= 0) bad.value = true
                else onSave(Cap(value, monthly.value))
}

/** Body of the cap dialog: digits-only cap field, monthly toggle and voucher error. */
internal class CapDialogContent(
    private val capText: MutableState<String>,
    private val badVoucher: MutableState<Boolean>,
    private val monthly: MutableState<Boolean>,
) {

    @Composable
    fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.cap_ask))
            // Keeps only digits, at most six of them, and clears the voucher error
            val onValueChange = remember {
                { input: String ->
                    val digits = buildString { input.forEach { if (it.isDigit()) append(it) } }
                    // Six digits hold the value at most at 999999, so toIntOrNull in saveCap never
                    // overflows an Int.
                    capText.value = digits.take(6)
                    badVoucher.value = false
                }
            }
            OutlinedTextField(
                value = capText.value,
                onValueChange = onValueChange,
                label = { Text(stringResource(R.string.cap_mb)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both chips read and write the one monthly flag, so exactly one of them is
                // selected at any time.
                val onMonthlyOff = remember { { monthly.value = false } }
                FilterChip(selected = !monthly.value, onClick = onMonthlyOff, label = { Text(stringResource(R.string.cap_per_day)) })
                val onMonthlyOn = remember { { monthly.value = true } }
                FilterChip(selected = monthly.value, onClick = onMonthlyOn, label = { Text(stringResource(R.string.cap_per_month)) })
            }
            if (badVoucher.value) Text(stringResource(R.string.voucher_bad))
        }
    }
}
