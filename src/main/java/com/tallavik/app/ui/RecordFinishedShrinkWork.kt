/*
 * Returns ShrinkWork.record's result for the given context, with nothing added.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.ShrinkWork

private fun recordShrinkWork(context: Context) = ShrinkWork.record(context)
