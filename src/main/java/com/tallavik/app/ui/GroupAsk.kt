package com.tallavik.app.ui

import com.tallavik.app.rules.Net

/**
 * One pending allow-or-block decision: the [group], the network
 * involved ([net], may be null), whether to [allow], and [custom].
 */
internal data class GroupAsk(
    val group: String,
    val net: Net?,
    val allow: Boolean,
    val custom: Int,
)
