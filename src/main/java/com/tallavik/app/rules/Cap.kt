/*
 * Stores a data cap in megabytes; bytes multiplies by 1024 twice, so 5 gives 5,242,880.
 */
package com.tallavik.app.rules

data class Cap(val mb: Int, val monthly: Boolean) {
    val bytes: Long get() = mb.toLong() * 1024 * 1024
}
