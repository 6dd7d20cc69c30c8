/*
 * Maps a list index to key(items[index]); an index outside items throws.
 */
package com.tallavik.app.ui

class ItemsKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val index = p1
        return key(items[index])
    }
}
