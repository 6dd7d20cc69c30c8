package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.AppCatalog

/**
 * The installed apps keyed by id.
 */
internal suspend fun reviewListInstalled(context: Context) =
    AppCatalog.installed(context).associateBy { it.id }
