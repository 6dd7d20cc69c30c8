package com.tallavik.app.shield

object UpdateFlow {

    data class Kept(val code: Long, val size: Long, val name: String)

    /**
     * The kept file is finished only when its code equals the given code and is above the
     * installed one, and the kept, file and declared sizes all match.
     */
    fun finished(
        kept: Kept?,
        code: Long,
        fileSize: Long,
        declaredSize: Long,
        installedCode: Long
    ): Boolean =
        kept != null &&
            kept.code == code &&
            kept.code > installedCode &&
            kept.size == fileSize &&
            declaredSize == kept.size

    /**
     * Offline check: the kept file counts as finished only when its code is
     * strictly higher than the installed one and its size matches.
     */
    fun finishedOffline(kept: Kept?, fileSize: Long, installedCode: Long): Boolean =
        kept != null &&
            kept.code > installedCode &&
            fileSize == kept.size

    fun keptWrite(k: Kept): String = "${k.code}|${k.size}|${k.name}"

    fun keptRead(raw: String): Kept? {
        // The limit of 3 keeps any '|' inside the name, so "7|100|a|b" reads back with name "a|b".
        val p = raw.split("|", limit = 3)
        if (p.size != 3) return null
        val code = p[0].toLongOrNull() ?: return null
        val size = p[1].toLongOrNull() ?: return null
        // A zero or negative code or size reads back as no kept file.
        if (code <= 0 || size <= 0) return null
        return Kept(code, size, p[2])
    }

    /** Fraction done in 0..1, or null when the total is not known. */
    fun part(done: Long, total: Long): Float? =
        if (total <= 0) null else (done.toFloat() / total).coerceIn(0f, 1f)

    /**
     * Maps an update step name to its stage number; unknown names map to 0.
     */
    fun stage(step: String): Int = when (step) {
        "Downloading", "Stopped", "Held" -> 1
        "NeedPermission" -> 2
        "Confirming", "Ready", "NotInstalled" -> 3
        else -> 0
    }
}
