package com.tallavik.app.ui

import com.tallavik.app.usage.UsageDb

// Orders by split total, largest first.
class UsageSplitComparator<T> : Comparator<Pair<String, UsageDb.Split>> {
    /**
     * Comparing b to a puts larger totals first; equal totals give 0.
     */
    override fun compare(a: Pair<String, UsageDb.Split>, b: Pair<String, UsageDb.Split>) =
        compareValues(b.second.total, a.second.total)
}
