/*
 * Passes the context and run straight to ShrinkWork.keep, unchanged.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork

private fun keepShrinkWork(context: Context, run: Shrink.Run) {
    ShrinkWork.keep(context, run)
}
