/*
 * Draws a confirm button labelled by PickedCountText; a click closes the picker, then passes the
 * picked ids as a list together with group to onMoveMany.
 */
package com.tallavik.app.ui

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Hands the picked apps and [group] to [onMoveMany] and closes the picker. */
internal class MoveManyButton(
    private val onMoveMany: (List<String>, String) -> Unit,
    private val group: String,
    private val picked: MutableState<Set<String>>,
    private val adding: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // Reading picked here recomposes the button whenever the selection changes; an empty set
        // disables it.
        val enabled = picked.value.isNotEmpty()
        TextButton(
            onClick = {
                moveSelected(onMoveMany, group, adding, picked)
            },
            enabled = enabled,
            content = {
                PickedCountText(picked).Content()
            },
        )
    }

    companion object {
        private fun moveSelected(
            onMoveMany: (List<String>, String) -> Unit,
            group: String,
            adding: MutableState<Boolean>,
            picked: MutableState<Set<String>>,
        ) {
            // Adding is cleared before the callback runs; the list follows the set's iteration
            // order, and picked itself is not cleared here.
            adding.value = false
            val list = picked.value.toList()
            onMoveMany(list, group)
        }
    }
}
