/*
 * Sets the semantics content description to the service's name, as an object that callers can
 * remember per service.
 */
package com.tallavik.app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.tallavik.app.rules.Sites

class ServiceDescriptionSemantics(private val service: Sites.Service) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        semanticsScope.contentDescription = service.name
    }
}
