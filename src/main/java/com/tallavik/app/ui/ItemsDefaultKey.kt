package com.tallavik.app.ui

/** Default per-item value for the app list: always null. */
object ItemsDefaultKey : (Any?) -> Any? {
    /**
     * The return type is narrowed to Nothing?; through (Any?) -> Any? callers see Any?.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
