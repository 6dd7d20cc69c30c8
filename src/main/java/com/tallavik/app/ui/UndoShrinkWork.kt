/*
 * Forwards the done list to ShrinkWork.undo; its result, if any, is dropped.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork

private fun undoShrinkWork(context: Context, done: List<Shrink.Made>) {
    ShrinkWork.undo(context, done)
}
