package com.tallavik.app.rules

/**
 * Family filters, all OFF by default.
 */
data class Family(
    val adult: Boolean = false,
    val gambling: Boolean = false,
    /** Force safe search. */
    val safeSearch: Boolean = false
) {
    /**
     * True when at least one filter is on; the all-default Family gives false.
     */
    val any: Boolean get() = adult || gambling || safeSearch
}
