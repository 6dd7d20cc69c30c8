package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.DeskUpdate

// Ask the desk whether an update is available.
private object DeskCheckStep {
    /**
     * This wrapper sets no dispatcher; the caller's context applies.
     */
    suspend fun run(context: Context) = DeskUpdate.check(context)
}
