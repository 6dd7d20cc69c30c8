/*
 * Builds the home health section as sibling composables and leaves their stacking to the caller's
 * container: a busy bar while checking, a card of issue rows or one all-clear row, a pause card
 * while on, and HomeGlance. Each row's button calls that issue's onFix, and colours only tint
 * icons.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.StatusColours
import unnamed.allClearIcon
import unnamed.issueIcon

@Composable
fun HomeIssuesCard(
    isOn: Boolean,
    checking: MutableState<Boolean>,
    issues: List<Issue>,
    colours: StatusColours,
) {
    // checking is only read here, and reading its value during composition makes the bar appear
    // and vanish as its owner flips it.
    if (checking.value) {
        BusyBar()
    }

    Card(Modifier.fillMaxWidth()) {
        Column {
            // An empty list shows this single row instead: isOn false gives the
            // protection_starting caption with no pill, and isOn true gives health_nothing plus a
            // good pill.
            if (issues.isEmpty()) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = allClearIcon(),
                        contentDescription = null,
                        tint = colours.good,
                    )
                    val caption =
                        stringResource(if (isOn) R.string.health_nothing else R.string.protection_starting)
                    Text(caption, Modifier.weight(1f))
                    if (isOn) {
                        Pill(stringResource(R.string.health_pill_good), PillTone.Good)
                    }
                }
            }
            // Dividers go only before rows after the first, so three issues get two dividers; with
            // no issues this loop draws nothing.
            issues.forEachIndexed { index, issue ->
                if (index > 0) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // issue.bad picks colours.bad, otherwise colours.warn.
                    Icon(
                        imageVector = issueIcon(),
                        contentDescription = null,
                        tint = if (issue.bad) colours.bad else colours.warn,
                    )
                    // The weight gives the text column the spare width, so the fix button keeps
                    // its natural size on the right.
                    Column(Modifier.weight(1f)) {
                        Text(
                            issue.title,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            issue.body,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    Button(onClick = { issue.onFix.invoke() }) {
                        // The label is whatever Content emits with IssueButtonContent(issue) as
                        // receiver.
                        with(IssueButtonContent(issue)) { Content() }
                    }
                }
            }
        }
    }

    if (isOn) {
        PauseCard()
    }

    // HomeGlance is always shown; its callback only sets the shared Nav.usageAsked flag.
    HomeGlance { Nav.usageAsked.value = true }
}
