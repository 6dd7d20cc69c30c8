package com.tallavik.app.shield

/**
 * One licence as the shield reads it.
 */
data class LicenceRead(
    val id: String,
    val tier: String,
    val devices: Int,
    val expires: Long,
    val holder: String,
    val state: String,
    val days: Int,
    val noVpn: Boolean = false,
    val bound: Boolean = false,
) {
    /**
     * Only the exact tier string "fleet" counts; any other spelling or case does not.
     */
    val fleet: Boolean get() = tier == "fleet"
    /** The licence has not expired. */
    val works: Boolean get() = state != "expired" 
}
