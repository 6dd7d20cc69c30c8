/*
 * Shows a site name as plain text for a chip label.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SiteLabelContent(site: String) = Text(site)
