package com.tallavik.app.rules

/**
 * A recurring stretch of quiet time on the given weekdays. When [from] is after [to], the window
 * runs overnight into the next day.
 */
data class QuietWindow(
    /** Minutes past midnight. */
    val from: Int,
    val to: Int,
    /** ISO weekdays, where Monday is 1 and Sunday is 7. */
    val days: Set<Int>,
) {
    /** Both ends within a day, not equal, and at least one weekday, all in 1..7. */
    val valid: Boolean get() = from in 0..1439 && to in 0..1439 && from != to &&
        days.isNotEmpty() && days.all { it in 1..7 }
}
