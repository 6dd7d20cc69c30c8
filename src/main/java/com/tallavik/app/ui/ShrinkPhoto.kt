package com.tallavik.app.ui

import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkWork
import java.io.File

/** Shrinks [src] as a photo into [tmp], capped at the pixel count of [can]. */
private fun shrinkPhoto(src: File, tmp: File, can: Shrink.Can) =
        ShrinkWork.photo(src, tmp, can.maxPixels)
