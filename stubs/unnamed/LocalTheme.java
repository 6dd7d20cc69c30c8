// Stands for material3 LocalTypography (read as Theme) under its reader names; also hosts the computed locals of the theme holders.
package unnamed;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ComputedValueHolder;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ValueHolder;

import java.util.Map;
import java.util.WeakHashMap;

public final class LocalTheme {
    /** LocalTypography; consumed values are {@link ox2} holders. */
    public static final Typography local = Typography.INSTANCE;
    public static final Typography LOCAL = Typography.INSTANCE;
    public static final Typography current = Typography.INSTANCE;

    private LocalTheme() {
    }

    /** LocalTypography as {@link ox2}; Kotlin also reads titleStyle off the local itself (see LocalThemeK). */
    public static final class Typography extends Computed<ox2> implements LocalThemeK {
        public static final Typography INSTANCE = new Typography();

        private Typography() {
            super(scope -> ox2.of(scope.getCurrentValue(MaterialThemeKt.typographyLocal())));
        }

        /** The lowered @Composable getter of LocalThemeK.titleStyle. */
        @Override
        public androidx.compose.ui.text.TextStyle getTitleStyle(androidx.compose.runtime.Composer composer, int changed) {
            return ((ox2) composer.consume(this)).titleMedium.real;
        }
    }

    /**
     * A composition local whose value is computed from the real one in force, like
     * compositionLocalWithComputedDefaultOf: material3's LocalColorScheme / LocalTypography (which
     * MaterialTheme provides) handed out as the project's holders, the same holder for the same
     * real value. A LocalKey, so it is every reader name of CompositionLocal.
     */
    public static class Computed<T> extends LocalKey<T> {
        /** LocalColorScheme as {@link Colors}. */
        public static final Computed<Colors> COLORS = new Computed<>(
                scope -> DimensK.of(scope.getCurrentValue(MaterialThemeKt.colorSchemeLocal())));

        /** LocalColorScheme as the colour Palette (muted = onSurfaceVariant). */
        public static final Computed<Palette> PALETTE = new Computed<>(
                scope -> palette(DimensK.of(scope.getCurrentValue(MaterialThemeKt.colorSchemeLocal()))));

        private static final Map<Colors, Palette> PALETTES = new WeakHashMap<>();

        private final ComputedValueHolder<T> holder;

        protected Computed(kotlin.jvm.functions.Function1<CompositionLocalAccessorScope, T> compute) {
            super(() -> null);
            this.holder = new ComputedValueHolder<>(compute);
        }

        /** The same Palette for the same scheme holder. */
        static Palette palette(Colors colors) {
            synchronized (PALETTES) {
                return PALETTES.computeIfAbsent(colors, c -> Palette.colours(c.mutedText));
            }
        }

        @Override
        public ValueHolder<T> getDefaultValueHolder$runtime() {
            return holder;
        }

        @Override
        public ProvidedValue<T> defaultProvidedValue$runtime(T value) {
            return new ProvidedValue<>(this, value, value == null, null, null, null, true);
        }
    }
}
