/*
 * Renders a scrollable form that shows a key as a QR code and as spaced text, then collects a
 * numeric code into shared state. The key goes to Totp.link with the auth_label string for the QR
 * code, and to Totp.spaced for the readable copy. The caller owns code and problem. Any text
 * placed in problem appears in the error color under the field, and every edit clears it.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Totp

class Stage10AuthSection6(
    private val key: String,
    private val code: MutableState<String>,
    private val problem: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // verticalScroll keeps the QR code, key text and field reachable when together they exceed
        // the available height.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Soft(stringResource(R.string.auth_add_body))
            QrCode(
                Totp.link(key, stringResource(R.string.auth_label)),
                stringResource(R.string.auth_add_button),
                true
            )
            Soft(stringResource(R.string.auth_key, Totp.spaced(key)))
            OutlinedTextField(
                value = code.value,
                onValueChange = { value ->
                    // Keep only digits, at most six of them
                    val clean = buildString {
                        // Filtering runs before truncation, so pasting "12 34-5678" yields
                        // "12345678" and then "123456"; isDigit also accepts non-ASCII decimal
                        // digits.
                        for (char in value) if (char.isDigit()) append(char)
                    }
                    code.value = clean.take(6)
                    problem.value = ""
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                label = { Text(stringResource(R.string.auth_code_field)) }
            )
            // An empty problem string hides the error line entirely.
            if (problem.value.isNotEmpty()) {
                Text(problem.value, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
