/*
 * Shows a camera preview that reads QR codes with ZXing and reports the first decoded text.
 * QrScanner checks the camera permission and requests it once on first composition. It shows
 * CameraView only while the permission is granted, or the refusal message after a refusal.
 * CameraView binds a preview and an image-analysis use case to the current lifecycle once the
 * camera provider is ready. Frames are decoded on one background thread, the result is posted to
 * the main thread, and disposal unbinds the camera and stops that thread.
 */
@file:JvmName("ScanKt")

package com.tallavik.app.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.tallavik.app.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.Executors

/** Decodes QR codes from the camera (ZXing) and hands the text to [onFound].
 *  When the camera permission is refused, the [deniedText] message is shown. */
@Composable
fun QrScanner(
    onFound: (String) -> Unit,
    onClose: () -> Unit,
    deniedText: Int = R.string.camera_refused,
) {
    val context = LocalContext.current
    // Read synchronously at first composition, so an already granted permission shows the camera
    // without any request.
    val hasPermission = remember {
        mutableStateOf(
            context.checkSelfPermission(Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED,
        )
    }
    val deniedForever = remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        hasPermission.value = granted
        // Set on any refusal from the request, so the message appears after the first refusal.
        deniedForever.value = !granted
    }

    // Keyed on Unit, so the request is made once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        if (!hasPermission.value) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Before the request returns, both flags are false and only the button is shown.
        when {
            hasPermission.value -> CameraView(onResult = onFound)
            deniedForever.value -> Text(stringResource(deniedText))
            else -> {}
        }
        Button(onClick = onClose) { Text(stringResource(R.string.scan_with_paste)) }
    }
}

@Composable
private fun CameraView(onResult: (String) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current
    val analyzerExec = remember { Executors.newSingleThreadExecutor() }
    val providerRef = remember {
        mutableStateOf<ProcessCameraProvider?>(null)
    }

    // Unbinds only if the provider listener has already stored a provider, then shuts down the
    // analyzer thread.
    DisposableEffect(Unit) {
        onDispose {
            providerRef.value?.unbindAll()
            analyzerExec.shutdown()
        }
    }

    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(280.dp),
        factory = { ctx ->
            val preview = PreviewView(ctx)
            val future = ProcessCameraProvider.getInstance(ctx)
            future.addListener({
                // Shutdown happens only in onDispose, so this skips binding a camera for a view
                // that has already left composition.
                if (analyzerExec.isShutdown) return@addListener
                try {
                    val provider = future.get()
                    // Stored so that onDispose can unbind the use cases.
                    providerRef.value = provider
                    val previewUseCase = Preview.Builder().build().also {
                        it.setSurfaceProvider(preview.surfaceProvider)
                    }
                    // KEEP_ONLY_LATEST drops frames that arrive while a decode is running, so each
                    // decode works on the newest frame.
                    val analysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    val reader = MultiFormatReader()
                    // Read and written only on the single analyzer thread, so a plain field is
                    // enough to stop decoding after the first hit.
                    val state = ScanState()

                    analysis.setAnalyzer(analyzerExec) { image ->
                        if (!state.found) {
                            val text = image.decode(reader)
                            // Each frame is closed before the result is handled, since
                            // ImageAnalysis delivers no new frames while one stays open.
                            image.close()
                            if (text != null) {
                                state.found = true
                                preview.post { onResult(text) }
                            }
                        } else {
                            image.close()
                        }
                    }

                    // Clears any use cases already bound to the shared provider before binding
                    // this preview and analysis.
                    provider.unbindAll()
                    provider.bindToLifecycle(
                        lifecycle,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        previewUseCase,
                        analysis,
                    )
                } catch (_: Exception) {
                    // Camera unavailable or could not be bound.
                }
            }, ContextCompat.getMainExecutor(ctx))
            preview
        },
    )
}

private class ScanState { var found: Boolean = false }

@Suppress("DEPRECATION")
private fun ImageProxy.decode(reader: MultiFormatReader): String? = try {
    // Only plane 0 is read, which holds luminance in YUV_420_888, and that is all ZXing needs. Row
    // stride is passed as the data width so padded rows still line up. For example, width 640 with
    // stride 704 reads 640 of each 704 bytes.
    val buffer = planes[0].buffer
    val data = ByteArray(buffer.remaining())
    buffer.get(data)
    val source = PlanarYUVLuminanceSource(
        data, planes[0].rowStride, height, 0, 0, width, height, false,
    )
    reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
} catch (_: Exception) {
    // Frames with no readable code also end here, so a miss returns null and the reader is reset
    // for the next frame.
    reader.reset()
    null
}
