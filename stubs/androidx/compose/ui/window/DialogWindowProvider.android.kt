// Stand-in for Android Compose's DialogWindowProvider (desktop Compose has no Android dialog windows).
package androidx.compose.ui.window

import android.view.Window

/** The parent view of a dialog's content that knows the dialog's Android window. */
interface DialogWindowProvider {
    val window: Window
}
