package com.tallavik.app.rules

/**
 * A user's choices for one app/group.
 */
data class AppRule(
    val group: String,
    val policy: Policy = Policy()
)
