package com.tallavik.app.shield

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import unnamed.ut0

object ShrinkWork {

    /** Outcome of one shrink attempt. */
    sealed class Result {
        data class Made(val file: File) : Result()
        data class Left(val why: Shrink.Skip) : Result()
        object Failed : Result()
    }

    /** What the video track of a file says about itself. */
    data class Track(val mime: String, val hdr: Boolean, val bitrate: Int)

    private const val HEAD = 256 * 1024

    fun can(): Shrink.Can {
        val api = Build.VERSION.SDK_INT >= 30
        // The short-circuit means encoders are not queried below API 30.
        val hevc = api && encodes("video/hevc")
        return Shrink.Can(
            heic = api && (hevc || encodes("image/vnd.android.heic")),
            webp = api,
            hevc = hevc,
            maxPixels = Runtime.getRuntime().maxMemory() / 3 / 8,
        )
    }

    /** Whether the phone is plugged in and charging or already full. */
    fun charging(context: Context): Boolean = try {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A missing intent or unknown status (-1) counts as not charging.
        status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    } catch (e: Exception) {
        false
    }

    /** Appends one run to the stored record. */
    @Synchronized
    fun keep(context: Context, r: Shrink.Run) {
        try {
            // A failure here drops this run silently and leaves the previous file as it was.
            val stored = Shrink.parse(recordFile(context).takeIf { it.exists() }?.readText())
            recordFile(context).writeText(Shrink.toJson(Shrink.add(stored, r)))
        } catch (e: Exception) {
        }
    }

    /** Every run stored so far, or an empty list when none can be read. */
    @Synchronized
    fun record(context: Context): List<Shrink.Run> = try {
        val file = recordFile(context).takeIf { it.exists() }
        // parse receives null when no record exists yet.
        Shrink.parse(file?.readText())
    } catch (e: Exception) {
        emptyList()
    }

    private fun recordFile(context: Context): File = File(context.filesDir, "smaller_record.json")

    /**
     * Walks the photo library from its metadata instead of opening files.
     * Then reads the header of each large, unfavourited video one at a time to find the
     * real codec, HDR and bitrate, reporting progress as it goes.
     *
     * Returns one item for each photo or video in the library.
     */
    fun look(context: Context, progress: (Int, Int) -> Unit = { _, _ -> }): List<Shrink.Seen> {
        // IS_FAVORITE, DURATION and BITRATE are MediaColumns only from API 30.
        if (Build.VERSION.SDK_INT < 30) return emptyList()
        val photos = mutableListOf<Shrink.Seen>()
        // The cursor is read by position, so this order must match the indexes 0 to 12 used below.
        val wanted = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.IS_FAVORITE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.BITRATE,
        )
        val videos = mutableListOf<Shrink.Seen>()
        val sources = listOf(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI to false,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI to true,
        )
        for ((uri, video) in sources) {
            val cursor = try {
                context.contentResolver.query(uri, wanted, null, null, null)
            } catch (e: Exception) {
                null
            } ?: continue
            try {
                cursor.use {
                    while (it.moveToNext()) {
                        // Rows without a file path cannot be opened or placed, so they are
                        // skipped.
                        val path = it.getString(1) ?: continue
                        val taken = if (it.isNull(3)) 0L else it.getLong(3)
                        // DATE_TAKEN is in milliseconds but DATE_MODIFIED is in seconds, so only
                        // the fallback is scaled.
                        val modified = if (it.isNull(4)) 0L else it.getLong(4) * 1000
                        val item = Shrink.Seen(
                            key = ContentUris.withAppendedId(uri, it.getLong(0)).toString(),
                            path = path,
                            name = it.getString(5) ?: File(path).name,
                            folder = (it.getString(6) ?: "").trimEnd('/'),
                            size = it.getLong(2),
                            time = if (taken > 0L) taken else modified,
                            mime = if (video) "" else (it.getString(7) ?: "").lowercase(),
                            width = it.getInt(8),
                            height = it.getInt(9),
                            favourite = it.getInt(10) == 1,
                            video = video,
                            bitrate = when {
                                !it.isNull(12) && it.getInt(12) > 0 -> it.getInt(12)
                                // Derives bits per second from bytes and milliseconds. 10,000,000
                                // bytes over 20,000 ms gives 10,000,000 * 8000 / 20,000 =
                                // 4,000,000.
                                !it.isNull(11) && it.getLong(11) > 0 ->
                                    (it.getLong(2) * 8000 / it.getLong(11)).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                                else -> 0
                            },
                        )
                        // Photos and videos are both returned in this list, videos appended after
                        // all photos.
                        if (video) videos += item else photos += item
                    }
                }
            } catch (e: Exception) {
                // A failing cursor ends this collection; rows read so far are kept.
            }
        }
        // Only large, unfavourited videos need a file read. Counting them first lets the progress bar move.
        val inspect = videos.filter { !it.favourite && it.size >= 5L shl 20 }
        progress(0, inspect.size)
        var done = 0
        for (seen in videos) {
            if (!seen.favourite && seen.size >= 5L shl 20) {
                val mime = track(seen.path)
                photos += seen.copy(
                    mime = mime.mime,
                    bitrate = seen.bitrate.takeIf { bits -> bits > 0 } ?: mime.bitrate,
                    hdr = mime.hdr,
                )
                progress(++done, inspect.size)
            } else {
                // Not opened, but kept for the counts.
                photos += seen.copy(mime = "video/avc")
            }
        }
        return photos
    }

    /**
     * Re-encodes one photo through the HEIF writer. The EXIF rotation is applied to the
     * pixels, and the EXIF block, turned upright, is written back into the new file.
     */
    fun photo(src: File, out: File, maxPixels: Long): Result {
        var bitmap: Bitmap? = null
        try {
            val head = head(src)
            if (Shrink.special(head)) return Result.Left(Shrink.Skip.SPECIAL)
            val (srcW, srcH) = bounds(src)
            if (srcW <= 0 || srcH <= 0) return Result.Failed // not a photo we recognise
            if (srcW.toLong() * srcH > maxPixels) return Result.Left(Shrink.Skip.TOO_BIG)

            val exif = Shrink.exifBlock(head)
            // Kotlin binds the elvis to the else branch only. A missing EXIF block gives a null
            // block and the photo goes on, but EXIF that upright cannot handle skips the photo as
            // SPECIAL.
            val block = if (exif == null) null else Shrink.upright(exif) ?: return Result.Left(Shrink.Skip.SPECIAL)
            val decoded = decode(src) ?: return Result.Left(Shrink.Skip.TOO_BIG)
            bitmap = decoded
            val degrees = block?.second ?: 0
            val image = if (degrees == 0) {
                decoded
            } else {
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                val turned = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                // createBitmap may hand back the same bitmap when nothing changes. Recycling it
                // then would destroy the image about to be encoded.
                if (turned !== decoded) decoded.recycle()
                turned
            }
            // Tracks whichever bitmap is live, so the finally block recycles exactly one. The
            // unrotated one was already recycled above.
            bitmap = image

            val path = out.path
            val width = image.width
            val height = image.height
            require(width > 0 && height > 0) { "Invalid image size: ${width}x$height" }
            val encoder = ut0(width, height, path)
            try {
                encoder.d(false)
                encoder.V = true
                encoder.R.L.start()
                encoder.d(true)
                val mode = encoder.L
                // Only the bitmap input mode is used here.
                if (mode != 2) throw IllegalStateException("Not valid in input mode $mode")
                synchronized(encoder) { encoder.R?.a(image) }
                block?.first?.let { bytes -> encoder.a(bytes.size, bytes) }
                encoder.i()
            } finally {
                encoder.close()
            }
            // The rotated size is compared, not srcW and srcH, because a 90 or 270 degree turn
            // swaps them. A 4000x3000 source must come out 3000x4000.
            return checked(src, out, image.width, image.height)
        } catch (e: Exception) {
            out.delete()
            return Result.Failed
        } catch (e: OutOfMemoryError) {
            // Too big to decode or rotate in the memory we have.
            out.delete()
            return Result.Left(Shrink.Skip.TOO_BIG)
        } finally {
            bitmap?.recycle()
        }
    }

    /** Re-encodes one picture as a lossless WebP. */
    fun picture(src: File, out: File, maxPixels: Long): Result {
        // WEBP_LOSSLESS exists only from API 30.
        if (Build.VERSION.SDK_INT < 30) return Result.Failed
        try {
            val (srcW, srcH) = bounds(src)
            if (srcW <= 0 || srcH <= 0) return Result.Failed
            if (srcW.toLong() * srcH > maxPixels) return Result.Left(Shrink.Skip.TOO_BIG)
            val bitmap = decode(src) ?: return Result.Left(Shrink.Skip.TOO_BIG)
            val compressed = try {
                FileOutputStream(out).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, stream)
                }
            } catch (e: Throwable) {
                // Recycles before rethrowing. The outer catch then deletes the partial output.
                bitmap.recycle()
                throw e
            }
            bitmap.recycle()
            // A false return leaves a file that may be partial or empty, so it is removed.
            if (!compressed) {
                out.delete()
                return Result.Failed
            }
            return checked(src, out, srcW, srcH)
        } catch (e: Exception) {
            out.delete()
            return Result.Failed
        } catch (e: OutOfMemoryError) {
            out.delete()
            return Result.Left(Shrink.Skip.TOO_BIG)
        }
    }

    /**
     * Moves the finished file next to the original under a free name, keeps the original's
     * date and tells the media scanner. Returns null when that cannot be done.
     */
    fun place(context: Context, tmp: File, original: File, way: Shrink.Way): File? {
        val parentFile = original.parentFile
        // Originals with no folder or outside the scanned root are never written beside.
        if (parentFile == null || !Clean.safePath(CleanScan.root(), original)) return null
        val name = Shrink.newName(original.name, way.ending) { File(parentFile, it).exists() }
        val file = File(parentFile, name)
        try {
            // If rename fails, for example across filesystems, fall back to copy then delete. The
            // free name means copyTo finds no existing target.
            if (!tmp.renameTo(file)) {
                tmp.copyTo(file)
                tmp.delete()
            }
            // An empty result counts as a failure, so both the temp and placed files are removed.
            if (file.length() <= 0L) throw IllegalStateException("empty")
            val lastModified = original.lastModified()
            // lastModified returns 0 when unknown, and then the new file keeps its own time.
            if (lastModified > 0L) file.setLastModified(lastModified)
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            return file
        } catch (e: Exception) {
            tmp.delete()
            file.delete()
            return null
        }
    }

    /** Deletes the files made, where they are safe to touch, and rescans their paths. */
    fun undo(context: Context, made: List<Shrink.Made>) {
        val root = CleanScan.root()
        for (entry in made) {
            val file = File(entry.newPath)
            // Only regular files inside the root are deleted. All paths are still rescanned so the
            // library forgets them.
            if (Clean.safePath(root, file) && file.isFile) file.delete()
        }
        if (made.isNotEmpty()) {
            MediaScannerConnection.scanFile(context, made.map { it.newPath }.toTypedArray(), null, null)
        }
    }

    /** The library uris of the originals behind these results. */
    fun uris(made: List<Shrink.Made>): List<Uri> = made.map { Uri.parse(it.item.seen.key) }

    /** Keeps a finished video only when it still has a readable video track and is worth it. */
    fun videoChecked(src: File, out: File): Result {
        // An empty mime means no video track could be read from the output.
        if (track(out.path).mime.isEmpty() || !Shrink.worth(src.length(), out.length())) {
            out.delete()
            return Result.Failed
        }
        return Result.Made(out)
    }

    /** An emptied folder to work in, or null when there is no external cache. */
    fun workFolder(context: Context): File? {
        val cache = context.externalCacheDir ?: return null
        val folder = File(cache, "smaller")
        // Clears leftovers from earlier runs. delete does not recurse, so non-empty subfolders
        // remain, and listFiles is null when the folder is absent.
        folder.listFiles()?.forEach { it.delete() }
        if (!folder.isDirectory && !folder.mkdirs()) return null
        return folder
    }

    /** Reads only the first [HEAD] bytes of the file, or fewer when it is shorter. */
    private fun head(file: File): ByteArray =
        file.inputStream().use { stream ->
            val want = minOf(HEAD.toLong(), file.length()).toInt()
            val buffer = ByteArray(want)
            var filled = 0
            // read may return fewer bytes than asked, so it loops. copyOf trims the buffer when
            // the file was shorter than its length said.
            while (filled < want) {
                val read = stream.read(buffer, filled, want - filled)
                if (read < 0) break
                filled += read
            }
            buffer.copyOf(filled)
        }

    /** Reads its pixel size without loading its pixels. */
    private fun bounds(file: File): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        // BitmapFactory reports -1 here when it cannot read the file, which callers treat as
        // unrecognised.
        return options.outWidth to options.outHeight
    }

    private fun decode(file: File): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
            inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
        }
        return try {
            // Returns null for unreadable files and for out-of-memory alike. Callers report both
            // as TOO_BIG.
            BitmapFactory.decodeFile(file.path, options)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /** Keeps the new file only when it has the expected size in pixels and is worth it. */
    private fun checked(src: File, out: File, width: Int, height: Int): Result {
        val (outW, outH) = bounds(out)
        // The pixel size must match exactly, so a truncated or wrongly sized file is not kept.
        if (outW == width && outH == height && Shrink.worth(src.length(), out.length())) {
            return Result.Made(out)
        }
        out.delete()
        return Result.Failed
    }

    /** Whether the phone has an encoder for any one of these formats. */
    private fun encodes(vararg mimes: String): Boolean = try {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { codec ->
            codec.isEncoder && codec.supportedTypes.any { type ->
                mimes.any { mime -> mime.equals(type, ignoreCase = true) }
            }
        }
    } catch (e: Exception) {
        false
    }

    /** The first video track's codec, HDR transfer and bitrate; an empty mime when there is none. */
    private fun track(path: String): Track {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime == null || !mime.startsWith("video/")) continue
                val transfer = if (format.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                    format.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
                } else {
                    0
                }
                // HDR here means a PQ (ST 2084) or HLG transfer. Other transfers, or none, count
                // as SDR.
                val hdr = transfer == MediaFormat.COLOR_TRANSFER_ST2084 || transfer == MediaFormat.COLOR_TRANSFER_HLG
                val bitrate = if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    format.getInteger(MediaFormat.KEY_BIT_RATE)
                } else {
                    0
                }
                // Lowercased so later comparisons with mime strings do not depend on case.
                return Track(mime.lowercase(), hdr, bitrate)
            }
            return Track("", false, 0)
        } catch (e: Exception) {
            return Track("", false, 0)
        } finally {
            try {
                extractor.release()
            } catch (e: Exception) {
            }
        }
    }
}
