/*
 * Bundles nine read-only string fields into one value, with equality, hashing and copy generated
 * by the data class.
 */
package com.tallavik.app.ui

data class LicenceAsk(
    val name: String,
    val email: String,
    val phone: String,
    val plan: String,
    val devices: String,
    val country: String,
    val pay: String,
    val codes: String,
    val note: String,
)
