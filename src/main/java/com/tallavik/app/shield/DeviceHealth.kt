package com.tallavik.app.shield

/**
 * How the device itself is doing: battery temperature and charge, free
 * storage and memory, turned into [Finding]s.
 */
object DeviceHealth {

    /** Battery temperature in °C at or above which the phone counts as hot. */
    const val HOT_C = 45f

    /** Battery temperature in °C at or below which the phone counts as cold. */
    const val COLD_C = 0f

    /** Battery percent at or below which, off the charger, the battery counts as low. */
    const val LOW_PERCENT = 15

    /** Storage counts as full below this percent free, or below one [GB] free. */
    const val STORAGE_FREE_PERCENT = 10
    /**
     * 1 shl 30 is 1,073,741,824 bytes.
     */
    const val GB = 1L shl 30

    /** Memory counts as full at or above this percent used, or when the system reports it low. */
    const val MEMORY_PERCENT = 90

    enum class Health { GOOD, HOT, COLD, WORN, UNKNOWN }
    enum class Finding { HOT, WORN, COLD, BATTERY_LOW, STORAGE_FULL, MEMORY_FULL }

    /** What in a reading needs attention, heat first. */
    fun findings(r: Reading): List<Finding> {
        val list = ArrayList<Finding>()
        val t = r.tempC
        if (r.health == Health.HOT || (t != null && t >= HOT_C)) list.add(Finding.HOT)
        if (r.health == Health.WORN) list.add(Finding.WORN)
        if (r.health == Health.COLD || (t != null && t <= COLD_C)) list.add(Finding.COLD)
        // A negative percent never counts as low, while exactly 15 off the charger does.
        if (r.percent in 0..LOW_PERCENT && !r.charging) list.add(Finding.BATTERY_LOW)
        // A total of 0 or a negative free value skips the check. Integer division floors: 5 GB
        // free of 64 GB gives 7 percent, under 10, so storage is full.
        if (r.total > 0 && r.free >= 0 &&
            (r.free * 100 / r.total < STORAGE_FREE_PERCENT ||
                r.free < GB)
        ) list.add(Finding.STORAGE_FULL)
        // Example: 3.7 GB used of 4 GB gives 92 percent, so memory is full. The memTotal check
        // keeps a zero total from dividing.
        if (r.memLow || (r.memTotal > 0 &&
                r.memUsed * 100 / r.memTotal >= MEMORY_PERCENT)
        ) list.add(Finding.MEMORY_FULL)
        return list
    }

    data class Reading(
        val percent: Int,
        val charging: Boolean,
        val tempC: Float?,
        val health: Health,
        val memUsed: Long,
        val memTotal: Long,
        val memLow: Boolean,
        val free: Long,
        val total: Long,
    )

    /** Appends [new] to [old] and keeps only the last [cap] entries. */
    fun <T> trail(old: List<T>, new: T, cap: Int = 12): List<T> = (old + new).takeLast(cap)
}
