/*
 * Remove passes null to onSave, which GroupDetail stores as clearing the cap.
 */
package com.tallavik.app.ui

import com.tallavik.app.rules.Cap

internal fun clearCap(onSave: (Cap?) -> Unit) = onSave(null)
