package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.DeskUpdate

// Check again to show the current state.
internal object DeskRecheckStep {
    /**
     * Same call as DeskCheckStep; DeskCardActions runs it on Dispatchers.IO.
     */
    suspend fun run(context: Context) = DeskUpdate.check(context)
}
