package com.tallavik.app.look

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** What the user has asked the app to look like. */
object Look {
    /**
     * These strings are what gets stored, so renaming one makes old saves fall back to SYSTEM.
     */
    const val SYSTEM = "system"
    const val LIGHT = "light"
    const val DARK = "dark"

    /** Every theme the app knows; the first one is the default. */
    val themes = listOf("signature", "ocean", "sunset", "slate", "violet", "aurora", "coral", "cyan")
    /** The themes that count as premium. */
    val premiumThemes = setOf("violet", "aurora", "coral", "cyan")
    /**
     * Any scale outside this list is replaced by 100.
     */
    val scales = listOf(90, 100, 120, 140)

    data class Choice(
        val mode: String = SYSTEM,
        val theme: String = "signature",
        val contrast: Boolean = false,
        val classic: Boolean = false,
        val scale: Int = 100,
    )

    val choice = MutableStateFlow(Choice())

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("look", Context.MODE_PRIVATE)

    /** Keep only options that still exist, so an old or unknown value can never break the app. */
    fun clean(c: Choice): Choice = Choice(
        mode = if (c.mode in listOf(SYSTEM, LIGHT, DARK)) c.mode else SYSTEM,
        theme = if (c.theme in themes) c.theme else themes[0],
        contrast = c.contrast,
        classic = c.classic,
        scale = if (c.scale in scales) c.scale else 100,
    )

    fun load(context: Context) {
        val p = prefs(context)
        // Stored values are cleaned too, so a saved scale of 110 or a removed theme loads as 100
        // or the first theme.
        choice.value = clean(
            Choice(
                mode = p.getString("mode", SYSTEM) ?: SYSTEM,
                theme = p.getString("theme", themes[0]) ?: themes[0],
                contrast = p.getBoolean("contrast", false),
                classic = p.getBoolean("classic", false),
                scale = p.getInt("scale", 100),
            ),
        )
    }

    fun save(context: Context, c: Choice) {
        val cleaned = clean(c)
        // The shown state changes at once, but apply() writes to disk in the background, so a
        // crash right after may lose the saved value.
        choice.value = cleaned
        prefs(context).edit()
            .putString("mode", cleaned.mode)
            .putString("theme", cleaned.theme)
            .putBoolean("contrast", cleaned.contrast)
            .putBoolean("classic", cleaned.classic)
            .putInt("scale", cleaned.scale)
            .apply()
    }
}
