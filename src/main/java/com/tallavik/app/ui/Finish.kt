package com.tallavik.app.ui

/**
 * What a finished run reports: the [freed] and [binned] amounts,
 * the [lines] to show, and whether the result [growsBack].
 */
data class Finish(
    val freed: Long,
    val binned: Long,
    val lines: List<String>,
    val growsBack: Boolean = false,
)
