package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Storage

// Reads the device storage state.
suspend fun StorageReadRunner(context: Context): Any? =
    Storage.read(context)
