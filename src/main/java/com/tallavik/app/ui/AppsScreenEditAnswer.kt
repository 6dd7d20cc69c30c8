/*
 * Shows an edit's line with an undo action and waits until it is tapped or dismissed, or until the
 * caller cancels.
 */
package com.tallavik.app.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun answerLine(lines: SnackbarHostState, line: String, undoWord: String) = lines.showSnackbar(line, undoWord, duration = SnackbarDuration.Indefinite)
