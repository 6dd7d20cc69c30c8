package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tallavik.app.shield.CleanScan

/** Observable progress state of a clean run. */
class CleanRun {
    var running by mutableStateOf(false)
    var step by mutableStateOf("")          // the step currently running
    var done by mutableIntStateOf(0)        // finished so far
    var total by mutableIntStateOf(0)       // how many steps will run
    var finish by mutableStateOf<Finish?>(null)   // set when the run ends

    /** Begin a run at [step] with [total] steps. */
    fun start(step: String, total: Int = 0) {
        // Clears the last result so it does not show while the new run is going.
        finish = null
        this.step = step
        done = 0
        this.total = total
        running = true
    }

    /** End the run with [f]. */
    fun end(f: Finish) {
        // done, step and total are kept, so the final progress stays readable after the run ends.
        running = false
        finish = f
    }

    /** Clear the app's own temporary data when [own] is above zero, then delete the [plan]'s plain items; the bytes freed. */
    suspend fun clean(context: Context, plan: CleanScan.Plan, own: Long): Long =
        (if (own > 0L) clearOwnInBackground(context) else 0L) + deletePlainInBackground(plan, this, context)
}
