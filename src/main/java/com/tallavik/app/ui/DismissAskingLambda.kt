/*
 * Renders a cancel-labelled text button whose click writes false into the shared asking state, so
 * composables reading that state recompose.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** Button that closes the asking prompt. */
private class DismissAskingLambda(private val asking: MutableState<Boolean>) {
        @Composable
        fun invoke() {
                // remember keeps a single click lambda across recompositions, so TextButton gets
                // the same onClick instance each time.
                val dismiss = remember { { dismissAsking(asking) } }
                        TextButton(
                            onClick = dismiss,
                            content = { Text(stringResource(android.R.string.cancel)) }
                        )
                    }

        private fun dismissAsking(asking: MutableState<Boolean>) { asking.value = false }
    }
