/*
 * Turns a list index into the content type contentType gives items[index].
 */
package com.tallavik.app.ui

class ServiceItemTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(value: Int): Any? = contentType.invoke(items[value])
}
