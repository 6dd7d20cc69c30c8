/*
 * Renders the group's label as plain text within a row's scope.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class GroupLabelText(private val group: AppGroup) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(group.label)
    }
}
