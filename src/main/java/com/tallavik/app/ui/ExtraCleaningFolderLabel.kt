/*
 * Gives the folder text for an item row, showing "/" when the item's folder is empty.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import com.tallavik.app.shield.Clean

internal object ExtraCleaningFolderLabel {
  @Composable
  operator fun invoke(item: Clean.Item): String {
    val label = if (item.folder.isEmpty()) "/" else item.folder
    return label
  }
}
