package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tallavik.app.shield.Licence

fun refreshLicence(
    context: Context,
    extras: MutableState<Boolean>,
    lic: State<License>,
    trialDays: MutableState<Int>,
) {
    // Extras are reloaded on every call, even for a premium install.
    extras.value = Licence.extras(context)
    // Trial days only count for a system install that is not premium.
    trialDays.value = if (!lic.value.premium && lic.value.system) Licence.trialLeft(context) else 0
}
