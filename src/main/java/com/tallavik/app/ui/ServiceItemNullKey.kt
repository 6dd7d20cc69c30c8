package com.tallavik.app.ui

// Content type used for every item: none.
object ServiceItemNullKey : (Any?) -> Any? {
    /**
     * Null for every item puts all rows in one content type, so any row can be reused.
     */
    override fun invoke(value: Any?): Any? = null
}
