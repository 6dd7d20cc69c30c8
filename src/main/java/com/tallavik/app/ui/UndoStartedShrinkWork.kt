/*
 * Hands the ArrayList of made items to ShrinkWork.undo; the block body drops its result.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork
import java.util.ArrayList

private fun undoShrinkWork(context: Context, out: ArrayList<Shrink.Made>) {
    ShrinkWork.undo(context, out)
}
