/*
 * Exposes three typed composition locals, each a getter that fetches the underlying object's real
 * value anew on every read and casts it unchecked, so a wrong value type surfaces only where it is
 * used.
 */
package com.tallavik.app.look

import androidx.compose.runtime.ProvidableCompositionLocal

// The theme's locals as Kotlin screens read them (`LocalStatus.current`); ThemeKt provides them.

@Suppress("UNCHECKED_CAST")
val LocalStatus: ProvidableCompositionLocal<StatusColours>
    get() = ThemeKt.getLocalStatus().real as ProvidableCompositionLocal<StatusColours>

@Suppress("UNCHECKED_CAST")
val LocalTones: ProvidableCompositionLocal<Tones>
    get() = ThemeKt.getLocalTones().real as ProvidableCompositionLocal<Tones>

@Suppress("UNCHECKED_CAST")
val LocalSignature: ProvidableCompositionLocal<Signature>
    get() = ThemeKt.getLocalSignature().real as ProvidableCompositionLocal<Signature>
