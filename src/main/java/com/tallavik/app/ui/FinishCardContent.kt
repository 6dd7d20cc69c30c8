/*
 * Draws the card shown after cleaning: a check icon, a title with the freed amount, one line per
 * entry in finish.lines, and the grows text when finish.growsBack is set. The icon's scale comes
 * from grow and the title's amount comes from count. Both are read through their current
 * Animatable values during composition, so the card recomposes as either one changes. The whole
 * card is exposed to accessibility as a single heading described by spoken.
 */
package com.tallavik.app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.usage.UsageMeter

class FinishCardContent(
    private val spoken: String,
    private val grow: Animatable<Float, AnimationVector1D>,
    private val finish: Finish,
    private val count: Animatable<Float, AnimationVector1D>,
    private val grows: String,
    ) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Card(
            modifier = Modifier.fillMaxWidth().testTag("clean-finish").clearAndSetSemantics {
                            contentDescription = spoken
                            heading()
                        },
            ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
                ) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).scale(grow.value),
                    tint = MaterialTheme.colorScheme.primary,
                    )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                    Text(
                        text = stringResource(
                            R.string.cl_done_title, UsageMeter.pretty((count.value * finish.freed).toLong())
                            ),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                        )
                    // There is one body Text per entry, and an empty list adds nothing below the
                    // title.
                    for (line in finish.lines) {
                        Text(
                            line,
                            style = MaterialTheme.typography.bodyMedium,
                            )
                    }
                    if (finish.growsBack) {
                        Text(
                            grows,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                            )
                    }
                }
            }
        }
    }
}
