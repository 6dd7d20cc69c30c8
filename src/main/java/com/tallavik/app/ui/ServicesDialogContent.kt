/*
 * Shows services as a scrolling list at most 400 dp tall, with one checkbox row each. Every item
 * is keyed by its service id, so a row's remembered callbacks follow the service when the list
 * changes, and all items share a null content type.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tallavik.app.rules.Sites

@Composable
fun ServicesDialogContent(services: List<Sites.Service>, chosen: Set<String>, onToggle: (Sites.Service, Boolean) -> Unit) {
    LazyColumn(
        Modifier.fillMaxWidth().heightIn(max = 400.dp)
    ) {
        buildServiceList(services, chosen, onToggle, ::serviceKey)
    }

}

/**
 * Ids become lazy-list keys, so duplicate ids among services make the list throw.
 */
private fun serviceKey(service: Sites.Service): Any = service.id

private fun LazyListScope.buildServiceList(
    services: List<Sites.Service>, chosen: Set<String>, onToggle: (Sites.Service, Boolean) -> Unit,
    key: (Sites.Service) -> Any,
) = items(
    services.size,
    key = ServiceItemKeyFunction(key, services),
    contentType = ServiceItemTypeFunction(ServiceItemNullKey, services),
) { index ->
    ServiceItemRowContent(services, chosen, onToggle, index)
}
