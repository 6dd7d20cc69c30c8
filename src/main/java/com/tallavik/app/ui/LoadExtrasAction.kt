/*
 * Exposes the suspending Licence.extras call for this context as an invokable action.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Licence

internal class LoadExtrasAction(private val context: Context) {
    suspend operator fun invoke() = Licence.extras(context)
}
