// Stand-in for Android Compose's composition locals (LocalContext, LocalView, LocalConfiguration, LocalLifecycleOwner), absent from desktop Compose.
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

/** Stand-in for Android Compose's composition locals (absent from desktop Compose); ComposeView provides them. */
val LocalContext: ProvidableCompositionLocal<Context> = staticCompositionLocalOf { noLocalProvidedFor("LocalContext") }

/** LocalContext under its minified field name (the decompiled Java reads the field). */
@JvmField
val b: ProvidableCompositionLocal<Context> = LocalContext

/** The configuration of the activity the composition runs in; the decompiled Java reads the field. */
@JvmField
val LocalConfiguration: ProvidableCompositionLocal<Configuration> = compositionLocalOf { noLocalProvidedFor("LocalConfiguration") }

/** The Android view that hosts the composition (the ComposeView). */
val LocalView: ProvidableCompositionLocal<View> = staticCompositionLocalOf { noLocalProvidedFor("LocalView") }

/** The lifecycle owner of the host (the activity): lifecycle-runtime-compose's own local, as on Android. */
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>
    get() = androidx.lifecycle.compose.LocalLifecycleOwner

private fun noLocalProvidedFor(name: String): Nothing = error("CompositionLocal $name not present")
