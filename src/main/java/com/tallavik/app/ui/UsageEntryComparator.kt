package com.tallavik.app.ui

import com.tallavik.app.usage.UsageDb

// Orders map entries by split total, largest first.
class UsageEntryComparator<T> : Comparator<Map.Entry<String, UsageDb.Split>> {
    /**
     * Arguments are swapped for largest-first order; equal totals compare as 0.
     */
    override fun compare(
        a: Map.Entry<String, UsageDb.Split>,
        b: Map.Entry<String, UsageDb.Split>,
    ) = compareValues(b.value.total, a.value.total)
}
