/*
 * Makes one call per export: make switches to the main thread, builds a Transformer whose encoder
 * is asked for H.265 at the caller's bitrate, and suspends until the Transformer listener reports
 * completion or error. A sibling coroutine polls progress every 500 ms during the export and is
 * cancelled in a finally block once the suspension ends. Coroutine cancellation is forwarded to
 * transformer.cancel, deletes the output and is rethrown, while any other exception becomes false.
 */
package com.tallavik.app.shield

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

// Re-encodes a video to HEVC at the given bitrate via media3 Transformer,
// reporting progress. The output file is deleted when the export fails.
object ShrinkVideo {

    /**
     * Returns true only when onCompleted fires; the progress callback gets fractions from 0 to 1
     * and runs on the main thread, since the poller inherits that dispatcher.
     */
    suspend fun make(
        context: Context,
        src: File,
        out: File,
        bitrate: Int,
        progress: (Float) -> Unit,
    ): Boolean {
        return try {
            // Transformer must be driven from a looper thread.
            withContext(Dispatchers.Main) {
                // The poller is a child of this scope, so the block cannot return until the poller
                // ends, which is why the finally below must cancel it.
                coroutineScope {
                    val holder = ProgressHolder()
                    val transformer = Transformer.Builder(context.applicationContext)
                        .setVideoMimeType(MimeTypes.VIDEO_H265)
                        .setEncoderFactory(
                            DefaultEncoderFactory.Builder(context.applicationContext)
                                .setRequestedVideoEncoderSettings(
                                    VideoEncoderSettings.Builder().setBitrate(bitrate).build(),
                                )
                                .build(),
                        )
                        .build()

                    val poller = launch {
                        while (isActive) {
                            delay(500)
                            // Updates are reported only when the state is available; other states
                            // skip that tick. The holder value is a percentage, so 42 becomes
                            // 0.42.
                            if (transformer.getProgress(holder) ==
                                Transformer.PROGRESS_STATE_AVAILABLE
                            ) {
                                progress(holder.progress / 100f)
                            }
                        }
                    }

                    try {
                        val item = EditedMediaItem.Builder(
                            MediaItem.fromUri(Uri.fromFile(src)),
                        ).build()
                        // The isActive checks keep a late callback from resuming a continuation
                        // that was already cancelled or resumed.
                        suspendCancellableCoroutine { cont ->
                            transformer.addListener(object : Transformer.Listener {
                                override fun onCompleted(c: Composition, r: ExportResult) {
                                    if (cont.isActive) cont.resume(true)
                                }

                                override fun onError(
                                    c: Composition,
                                    r: ExportResult,
                                    e: ExportException,
                                ) {
                                    if (cont.isActive) cont.resume(false)
                                }
                            })
                            // Failures from cancel are swallowed so the cancellation handler
                            // itself never throws.
                            cont.invokeOnCancellation {
                                try {
                                    transformer.cancel()
                                } catch (_: Exception) {
                                }
                            }
                            // The listener is attached before start, so neither completion nor
                            // error can arrive with no one listening.
                            transformer.start(item, out.path)
                        }
                    } finally {
                        poller.cancel()
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing skips the trailing also block, so the output is deleted here instead.
            out.delete()
            throw e
        } catch (_: Exception) {
            // An exception thrown while setting up or starting the export ends here as false, and
            // the also block then deletes the output, as it does after onError.
            false
        }.also { ok ->
            if (!ok) out.delete()
        }
    }
}
