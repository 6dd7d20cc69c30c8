package com.tallavik.app.ui

import android.content.Context
import unnamed.FileSaver

/** Turns the shield on: notice permission first (Android 13+), then VPN consent, as HomeScreen does. */
internal fun turnOn(context: Context, notices: FileSaver, consent: FileSaver) =
    `HomeKt$HomeScreen$1`.turnOn(context, notices, consent)
