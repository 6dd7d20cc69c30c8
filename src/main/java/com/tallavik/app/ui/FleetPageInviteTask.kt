/*
 * Suspending wrapper that forwards the admin flag to Fleet.invite and returns its result.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Fleet

suspend fun fleetPageInviteTask(context: Context, admin: Boolean) = Fleet.invite(context, admin)
