/*
 * Forwards the partner flag to Fleet.setPartner as a suspend call.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Fleet

internal suspend fun setTogetherPartner(context: Context, w: Boolean) = Fleet.setPartner(context, w)
