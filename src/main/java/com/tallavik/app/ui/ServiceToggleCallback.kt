/*
 * Forwards a new checked value to onToggle together with the bound service.
 */
package com.tallavik.app.ui

import com.tallavik.app.rules.Sites

class ServiceToggleCallback(private val onToggle: (Sites.Service, Boolean) -> Unit, private val service: Sites.Service) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggle.invoke(service, value)
    }
}
