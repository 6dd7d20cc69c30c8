// Stands for androidx.compose.material3.MaterialThemeKt: MaterialTheme over the project's scheme, shapes and typography holders.
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MaterialThemeKt {
    private MaterialThemeKt() {
    }

    /**
     * MaterialTheme(colorScheme, shapes, typography, content) as R8 left it (no $default: all four
     * are always given), so $changed addresses the same four parameters and passes through.
     */
    public static void MaterialTheme(Dimens colorScheme, EagleShapeSet shapes, Theme typography, Object content,
            androidx.compose.runtime.Composer composer, int changed) {
        MaterialThemeKtK.materialTheme(DimensK.real(colorScheme), shapes.real, typography.real, (kotlin.jvm.functions.Function2) Lambdas.content2(content),
                composer, changed);
    }

    /** material3's LocalColorScheme (Kotlin-internal; public in bytecode). */
    static ProvidableCompositionLocal<ColorScheme> colorSchemeLocal() {
        return ColorSchemeKt.getLocalColorScheme();
    }

    /** material3's LocalTypography (Kotlin-internal; public in bytecode). */
    static ProvidableCompositionLocal<Typography> typographyLocal() {
        return TypographyKt.getLocalTypography();
    }
}
