/*
 * Maps a list index to contentType(items[index]); an index outside items throws.
 */
package com.tallavik.app.ui

class ItemsTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val index = p1
        return contentType(items[index])
    }
}
