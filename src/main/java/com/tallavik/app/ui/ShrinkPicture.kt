package com.tallavik.app.ui

import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork
import java.io.File

/** Shrinks [src] as a picture into [tmp], capped at the pixel count of [can]. */
private fun shrinkPicture(src: File, tmp: File, can: Shrink.Can) =
        ShrinkWork.picture(src, tmp, can.maxPixels)
