package com.tallavik.app.shield

import org.json.JSONArray
import org.json.JSONObject

object Shrink {

    // Quality used for HEIC photo copies.
    const val HEIC_QUALITY = 90

    // Photos below this size are skipped as tiny.
    const val PHOTO_MIN = 300 * 1024L
    // Screenshots below this size are skipped as tiny.
    const val PICTURE_MIN = 100 * 1024L
    /**
     * Videos below this size are skipped as tiny.
     */
    const val VIDEO_MIN = 5 * 1024 * 1024L

    // Most runs kept in the history.
    const val RUNS_KEPT = 100

    const val RUN_MOST = 300

    // Older video codecs that are worth re-encoding to HEVC.
    private val oldVideo = setOf("video/avc", "video/mp4v-es", "video/3gpp", "video/x-vnd.on2.vp8")

    // One finished run, as kept for the history.
    data class Run(
        val at: Long,
        val files: Int,
        val before: Long,
        val after: Long,
        val photos: Int = 0,
        val pictures: Int = 0,
        val videos: Int = 0,
    ) {
        // Space handed back this run, never negative.
        val saved: Long get() = (before - after).coerceAtLeast(0)
    }

    // Add the latest run to the history, newest first and capped. Empty runs are not
    // worth an entry.
    fun add(history: List<Run>, r: Run): List<Run> {
        if (r.files <= 0) return history
        // The new run goes in front and the oldest drop off past RUNS_KEPT.
        return (listOf(r) + history).take(RUNS_KEPT)
    }

    /**
     * Reads a history written by toJson. Bad entries are dropped and unreadable text gives an
     * empty history rather than an error.
     */
    fun parse(s: String?): List<Run> {
        if (s.isNullOrBlank()) return emptyList()
        return try {
            val a = JSONArray(s)
            (0 until a.length()).mapNotNull { i ->
                a.optJSONObject(i)?.let { o ->
                    Run(o.optLong("at"), o.optInt("files"), o.optLong("before"), o.optLong("after"),
                        o.optInt("photos"), o.optInt("pictures"), o.optInt("videos"))
                        .takeIf { it.at > 0 && it.files > 0 && it.before > 0 && it.after >= 0 }
                }
            }
        } catch (e: Exception) { emptyList() }
    }

    /**
     * Writes the same keys parse reads back.
     */
    fun toJson(history: List<Run>): String {
        val a = JSONArray()
        history.forEach { r ->
            a.put(JSONObject()
                .put("at", r.at).put("files", r.files).put("before", r.before).put("after", r.after)
                .put("photos", r.photos).put("pictures", r.pictures).put("videos", r.videos))
        }
        return a.toString()
    }

    // Sum one run's finished copies into a Run for the history.
    fun run(at: Long, made: List<Made>): Run = Run(
        at = at,
        files = made.size,
        before = made.sumOf { it.item.seen.size },
        after = made.sumOf { it.after },
        photos = made.count { it.item.way == Way.PHOTO },
        pictures = made.count { it.item.way == Way.SCREENSHOT },
        videos = made.count { it.item.way == Way.VIDEO },
    )

    // Combine every run into one lifetime total; `at` is the latest run's time.
    fun total(history: List<Run>): Run {
        // An empty history gives all zeros, with `at` of 0.
        return Run(
            at = history.maxOfOrNull { it.at } ?: 0L,
            files = history.sumOf { it.files },
            before = history.sumOf { it.before },
            after = history.sumOf { it.after },
            photos = history.sumOf { it.photos },
            pictures = history.sumOf { it.pictures },
            videos = history.sumOf { it.videos },
        )
    }

    // One finished copy: the item, where the copy was written and its size.
    data class Made(val item: Item, val newPath: String, val after: Long)

    // Why a file was left alone.
    enum class Skip { FAVOURITE, PROTECTED, ALREADY_SMALL, TINY, TOO_BIG, SPECIAL }

    // What a file is judged from, without opening it.
    data class Seen(
        val key: String,
        val path: String,
        val name: String,
        val folder: String,
        val size: Long,
        val time: Long,
        val mime: String,
        val width: Int,
        val height: Int,
        val favourite: Boolean = false,
        val video: Boolean = false,
        val bitrate: Int = 0,
        val hdr: Boolean = false,
    )

    // What this phone can do.
    data class Can(
        val heic: Boolean,
        val webp: Boolean,
        val hevc: Boolean,
        val maxPixels: Long,
    )

    // One kind of conversion: its history key and the file ending of the copy.
    enum class Way(val key: String, val ending: String) {
        PHOTO("photo", "heic"),
        SCREENSHOT("screenshot", "webp"),
        VIDEO("video", "mp4");

        /**
         * Null for a key that matches no way.
         */
        companion object { fun of(key: String) = values().find { it.key == key } }
    }

    // A file chosen for conversion, with its expected size after.
    data class Item(val seen: Seen, val way: Way, val estimate: Long) {
        val saving: Long get() = (seen.size - estimate).coerceAtLeast(0)
    }

    // Everything a scan found: what is slimmable in order of gain, and what was left
    // out and why.
    data class Found(val items: List<Item>, val skipped: Map<Skip, Int>) {
        /**
         * Filtering keeps the ranked order.
         */
        fun of(way: Way) = items.filter { it.way == way }
    }

    // The whole keep-or-not call for one file: a way to convert it, a reason to skip
    // it, or neither.
    fun decide(s: Seen, can: Can): Pair<Way?, Skip?> {
        if (s.favourite) return null to Skip.FAVOURITE

        if (s.video) {
            // Returning neither leaves the file out of both the items and the skip counts.
            if (!can.hevc) return null to null // no encoder; not a decision made about this file
            if (s.mime !in oldVideo) {
                // Already a newer codec. An unknown MIME is not counted as a skip.
                val skip = if (s.mime.isEmpty()) null else Skip.ALREADY_SMALL
                return null to skip
            }
            // HDR video is left alone.
            if (s.hdr) return null to Skip.SPECIAL
            if (s.size < VIDEO_MIN) return null to Skip.TINY
            if (videoBitrate(s.bitrate, s.width, s.height) == null) return null to Skip.ALREADY_SMALL
            return Way.VIDEO to null
        }

        val way = when (s.mime) {
            "image/jpeg" -> if (can.heic) Way.PHOTO else return null to null
            "image/png" -> if (can.webp) Way.SCREENSHOT else return null to null
            // Already a format that compresses well; re-encoding would lose detail.
            "image/heic", "image/heif", "image/avif", "image/webp" ->
                return null to Skip.ALREADY_SMALL
            else -> return null to null
        }
        if (s.size < if (way == Way.PHOTO) PHOTO_MIN else PICTURE_MIN) return null to Skip.TINY
        // Multiplied as Long so large sizes cannot overflow Int.
        if (s.width.toLong() * s.height > can.maxPixels) return null to Skip.TOO_BIG
        return way to null
    }

    // The percentage of its size a file is expected to keep, used only to rank files.
    private fun share(way: Way): Int = when (way) {
        Way.PHOTO -> 55
        Way.SCREENSHOT -> 75
        Way.VIDEO -> 55
    }

    /**
     * Multiplies before dividing to keep precision. Example: a 4,000,000-byte photo is estimated
     * at 2,200,000.
     */
    fun estimate(way: Way, size: Long): Long = size * share(way) / 100

    // Target bitrate for a re-encode: half the current rate, but not below width × height.
    // `null` when the input is unknown or the target would not bring the rate down to
    // 80% or less.
    fun videoBitrate(bitrate: Int, width: Int, height: Int): Int? {
        if (bitrate <= 0 || width <= 0 || height <= 0) return null
        val floor = width.toLong() * height
        val target = maxOf(bitrate.toLong() / 2, floor)
        // Compared as whole numbers scaled by 10 so no fractions are needed. Example: 8,000,000 at
        // 1920 × 1080 gives a floor of 2,073,600 and a target of 4,000,000, which is kept;
        // 2,500,000 at the same size gives a target of 2,073,600, above 80% of 2,500,000, so null.
        if (target * 10 > bitrate.toLong() * 8) return null
        return target.toInt()
    }

    // Worth keeping the copy only if it is at most 90% of what it replaces.
    fun worth(before: Long, after: Long): Boolean = after > 0 && before > 0 && after * 10 <= before * 9

    // Find the APP1 Exif segment of a JPEG without decoding it.
    fun exifBlock(jpeg: ByteArray): ByteArray? {
        if (jpeg.size < 4 || jpeg[0] != 0xFF.toByte() || jpeg[1] != 0xD8.toByte()) return null
        var i = 2
        while (i + 4 <= jpeg.size) {
            if (jpeg[i] != 0xFF.toByte()) return null
            val marker = jpeg[i + 1].toInt() and 0xFF
            // End of image or start of scan: no Exif segment can follow, so the search stops.
            if (marker == 0xD9 || marker == 0xDA) return null
            val len = ((jpeg[i + 2].toInt() and 0xFF) shl 8) or (jpeg[i + 3].toInt() and 0xFF)
            // The length counts its own two bytes, so the segment ends at i + 2 + len. A segment
            // running past the end means the data is cut short.
            if (len < 2 || i + 2 + len > jpeg.size) return null
            // A length of at least 8 means the 6-byte identifier lies inside the segment.
            if (marker == 0xE1 && len >= 8 &&
                String(jpeg, i + 4, 6, Charsets.US_ASCII) == "Exif\u0000\u0000") {
                // The copy starts at the "Exif\0\0" identifier, which upright expects at offset 0.
                return jpeg.copyOfRange(i + 4, i + 2 + len)
            }
            i += 2 + len
        }
        return null
    }

    // A free name for the copy: same stem, new ending, numbered while taken or equal
    // to the original.
    fun newName(name: String, ending: String, taken: (String) -> Boolean): String {
        // A name with no dot keeps the whole name as its stem: "clip" becomes "clip.heic".
        val stem = name.substringBeforeLast('.', name)
        var n = "$stem.$ending"
        var i = 2
        // Compared ignoring case, so "IMG.HEIC" with ending "heic" becomes "IMG-2.heic". Numbering
        // starts at 2.
        while (taken(n) || n.equals(name, true)) { n = "$stem-$i.$ending"; i += 1 }
        return n
    }

    // Pull the orientation out of a TIFF block and neutralise it, returning the edited
    // block and the rotation (degrees) to apply to the pixels. Malformed -> null.
    fun upright(exif: ByteArray): Pair<ByteArray, Int>? {
        if (exif.size < 14) return null
        val little = when (String(exif, 6, 2, Charsets.US_ASCII)) {
            "II" -> true; "MM" -> false; else -> return null
        }
        fun u16(o: Int): Int =
            if (little) (exif[o].toInt() and 0xFF) or ((exif[o + 1].toInt() and 0xFF) shl 8)
            else ((exif[o].toInt() and 0xFF) shl 8) or (exif[o + 1].toInt() and 0xFF)
        fun u32(o: Int): Long =
            if (little) u16(o).toLong() or (u16(o + 2).toLong() shl 16)
            else (u16(o).toLong() shl 16) or u16(o + 2).toLong()
        // 42 is the TIFF magic number, read in the byte order just found.
        if (u16(8) != 42) return null
        val offset = u32(10)
        // The offset counts from the TIFF header, which starts 6 bytes in, after "Exif\0\0". The
        // directory's 2-byte entry count must fit.
        if (offset < 8 || 6 + offset + 2 > exif.size) return null
        val base = 6 + offset.toInt()
        val count = u16(base)
        for (i in 0 until count) {
            val e = base + 2 + i * 12
            if (e + 12 > exif.size) return null
            if (u16(e) == 0x0112) { // orientation
                val turn = when (u16(e + 8)) {
                    // Mirrored orientations (2, 4, 5, 7) and unknown values return null, since
                    // only a rotation can be applied.
                    0, 1 -> 0; 3 -> 180; 6 -> 90; 8 -> 270; else -> return null
                }
                val out = exif.copyOf()
                // Writes orientation 1 into the entry's value field in the block's own byte order.
                // The input array is left as it was.
                if (little) { out[e + 8] = 0x01; out[e + 9] = 0x00 } else { out[e + 8] = 0x00; out[e + 9] = 0x01 }
                return out to turn
            }
        }
        return exif to 0 // no orientation tag -> copy unchanged
    }

    // Rank everything the scan found by expected saving, counting why the rest were
    // skipped. Hidden and empty files are passed over.
    fun sort(seen: List<Seen>, can: Can, kept: Collection<String> = emptyList()): Found {
        val items = mutableListOf<Item>(); val skipped = HashMap<Skip, Int>()
        seen.forEach { s ->
            if (s.name.startsWith(".") || s.size <= 0) return@forEach
            // Favourites bypass the protected check so decide counts them as FAVOURITE.
            val (way, skip) = if (!s.favourite && Clean.isProtected(s.folder, kept)) {
                null to Skip.PROTECTED
            } else {
                decide(s, can)
            }
            if (way != null) {
                items += Item(s, way, estimate(way, s.size))
            } else if (skip != null) {
                skipped[skip] = (skipped[skip] ?: 0) + 1
            }
        }
        // Ties in saving fall back to the key, so the order is the same on every scan.
        val ordered = items.sortedWith(compareByDescending<Item> { it.saving }.thenBy { it.seen.key })
        return Found(ordered, skipped)
    }

    // True if the head bytes carry a motion-photo, gain-map or container marker.
    fun special(head: ByteArray): Boolean =
        listOf("MotionPhoto", "MicroVideo", "hdrgm:", "GContainer").any { find(head, it) }

    // Whether the bytes of `s` occur anywhere in `bs`.
    private fun find(bs: ByteArray, s: String): Boolean {
        val bytes = s.toByteArray(Charsets.US_ASCII)
        // The last start index where `s` could still fit. A pattern longer than `bs` never
        // matches.
        val last = bs.size - bytes.size
        if (last < 0) return false
        for (at in 0..last) {
            if (bytes.indices.all { bs[at + it] == bytes[it] }) return true
        }
        return false
    }
}
