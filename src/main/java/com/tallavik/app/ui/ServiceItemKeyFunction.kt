/*
 * Turns a list index into the key that key computes for items[index].
 */
package com.tallavik.app.ui

import com.tallavik.app.rules.Sites

class ServiceItemKeyFunction(private val key: (Sites.Service) -> Any, private val items: List<Sites.Service>) : (Int) -> Any {
    override fun invoke(value: Int): Any = key.invoke(items[value])
}
