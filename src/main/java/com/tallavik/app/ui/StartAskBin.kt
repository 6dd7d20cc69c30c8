package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork
import java.util.ArrayList

/** Asks to put the old versions into the Bin. */
private fun askBin(context: Context, out: ArrayList<Shrink.Made>) =
        CleanScan.binRequest(context, ShrinkWork.uris(out))
