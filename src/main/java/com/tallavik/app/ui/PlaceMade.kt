/*
 * Hands ShrinkWork.place the made file, the source and the item's way.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork
import java.io.File

/**
 * The cast throws ClassCastException unless result is a Result.Made.
 */
private fun placeMade(
        context: Context,
        result: ShrinkWork.Result,
        src: File,
        item: Shrink.Item,
) = ShrinkWork.place(context, (result as ShrinkWork.Result.Made).file, src, item.way)
