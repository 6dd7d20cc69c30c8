package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork

/**
 * Looks for files to shrink and sorts them for [can], passing the protected folders along.
 * Reports the two counts to [looking] as it goes.
 */
private fun lookForShrinkFiles(
        context: Context,
        can: Shrink.Can,
        looking: (Pair<Int, Int>?) -> Unit,
) = Shrink.sort(
        ShrinkWork.look(context) { files, folders -> looking(files to folders) },
        can,
        CleanScan.protectedFolders(context),
)
