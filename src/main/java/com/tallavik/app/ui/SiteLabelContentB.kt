/*
 * Shows a site name as plain text, like SiteLabelContent.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SiteLabelContentB(site: String) = Text(site)
