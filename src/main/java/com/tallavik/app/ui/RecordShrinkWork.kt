/*
 * Forwards the context to ShrinkWork.record and returns what it gives.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.ShrinkWork

private fun recordShrinkWork(context: Context) = ShrinkWork.record(context)
