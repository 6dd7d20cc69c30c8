/*
 * Shows an issue's action text as the content placed inside a row.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class IssueButtonContent(private val issue: Issue) {
    @Composable
    fun RowScope.Content() = Text(issue.action)
}
