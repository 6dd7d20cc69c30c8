/*
 * Draws one resource-hog row and lets the user block that app. When stopped is false, the button
 * calls blockHog, which builds the result line and launches HogCleanupRunner in the given scope.
 * That runner switches the app off in the rules on the IO dispatcher. It then writes the hog id or
 * null into done, and the words or failed into line; both states are shared with the caller.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Blocks the hog in the rules in the background, then reports the result
// through done and line.
private fun blockHog(
    context: Context,
    hog: CleanScan.Hog,
    scope: CoroutineScope,
    failed: String,
    done: MutableState<String?>,
    line: MutableState<String?>,
) {
    // words is passed to Rules.change and also becomes the success line.
    val words = context.getString(
        R.string.set_to,
        hog.label,
        context.getString(R.string.blocked),
    )
    // launch returns at once, so the click handler does not wait; done and line change only when
    // the runner finishes.
    scope.launch { HogCleanupRunner(hog, words, failed, context, done, line) }
}

// One hog row: label and usage on the left, a stopped pill or a block
// button on the right.
@Composable
fun HogRowCard(
    stopped: Boolean,
    context: Context,
    hog: CleanScan.Hog,
    scope: CoroutineScope,
    failed: String,
    quiet: Color,
    done: MutableState<String?>,
    line: MutableState<String?>,
) {
    Card {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the leftover width, pushing the pill or button to
            // the right edge.
            Column(
                Modifier
                    .weight(1f),
            ) {
                Text(
                    hog.label,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    stringResource(
                        R.string.cl_hogs_used,
                        UsageMeter.pretty(hog.bytes),
                    ),
                    color = quiet,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // stopped comes from the caller, not from done, so the row shows the pill only once
            // the caller recomputes it.
            if (stopped) {
                Pill(stringResource(R.string.cl_hogs_stopped), PillTone.Rest)
            } else {
                Button(onClick = {
                    blockHog(context, hog, scope, failed, done, line)
                }) { Text(stringResource(R.string.cl_hog_cleanup)) }
            }
        }
    }
}
