/*
 * Returns whatever CleanScan.favourites gives for the context, unchanged.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan

private fun loadFavourites(context: Context) = CleanScan.favourites(context)
