// R8-merged static holder: materializeModifier (compose-ui), material3 Card and AlertDialog, two material icons, closeFinally (kotlin.io).
package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Members of several library classes that R8 merged into one holder. Lowered composables take the
 * arguments as the code passes them (R8 dropped Card's border and AlertDialog's icon, both always null);
 * the changed/default masks are not passed on (the Kotlin side applies the defaults).
 */
public final class ComposedModifierFactory {
    private ComposedModifierFactory() {
    }

    /** ComposedModifierKt.materializeModifier(composer, modifier). */
    public static AnyModifier materialize(Composer composer, Modifier modifier) {
        return AnyModifier.of(androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, AnyModifier.unwrap(modifier)));
    }

    public static AnyModifier materializeModifier(Composer composer, Modifier modifier) {
        return materialize(composer, modifier);
    }

    public static AnyModifier O(Composer composer, Modifier modifier) {
        return materialize(composer, modifier);
    }

    /** CardKt.Card(modifier, shape, colors, elevation, border = null, content). */
    public static void card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, Object content,
            Composer composer, int changed, int defaults) {
        ComposedModifierFactoryK.card(modifier == null ? AnyModifier.EMPTY : modifier, shape, colors, elevation, content,
                composer, 0);
    }

    public static void Card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, Object content,
            Composer composer, int changed, int defaults) {
        card(modifier, shape, colors, elevation, content, composer, changed, defaults);
    }

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon = null, title, text, shape,
     * containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties); the
     * one caller defaults everything after text (mask 16276).
     */
    public static void alertDialog(kotlin.jvm.functions.Function0 onDismissRequest, Object confirmButton, Modifier modifier,
            Object dismissButton, Object title, Object text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, Object properties, Composer composer,
            int changed, int defaults) {
        ComposedModifierFactoryK.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, composer, 0);
    }

    /**
     * The quick-help icon. The outlined help icon is in material-icons-extended, which the build lacks;
     * the outlined info icon of icons-core stands in for it.
     */
    public static ImageVector helpIcon() {
        return VectorIcon.of(androidx.compose.material.icons.outlined.InfoKt.getInfo(
                androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    /** Icons.Filled.MoreVert, the shell's menu button. */
    public static ImageVector moreIcon() {
        return VectorIcon.of(androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(
                androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** kotlin.io.CloseableKt.closeFinally (the end of use { }). */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
