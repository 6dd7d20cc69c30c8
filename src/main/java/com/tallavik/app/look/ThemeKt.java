/*
 * Builds the app's Material theme from the user's current look choice, read as state from
 * Look.INSTANCE. TallaVikTheme resolves light or dark mode, then looks up an accent by theme name,
 * scales font size and picks the lettering. It provides density, signature and tone locals and
 * wraps the caller's content in MaterialTheme. scheme layers accent and contrast colours over the
 * fixed Light or Dark palette, and lettering swaps two lazily loaded variable fonts into the
 * default type scale. The remaining factories supply default values for the composition locals
 * that other composables read through the public getters.
 */
package com.tallavik.app.look;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.ColorKt;
import unnamed.ColorStop;
import unnamed.ComposableLambdas;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionLocals;
import unnamed.CornerSizes;
import unnamed.DarkColorTokens;
import unnamed.Density;
import unnamed.Dimens;
import unnamed.EagleShapeSet;
import unnamed.FontFamily;
import unnamed.FontListFamily;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.Iterables;
import unnamed.Lazy;
import unnamed.LazyUtils;
import unnamed.LinearGradientBrush;
import unnamed.LocalDimens;
import unnamed.LocalValue;
import unnamed.MapUtils;
import unnamed.MaterialThemeKt;
import unnamed.Palette;
import unnamed.Pair;
import unnamed.Preconditions;
import unnamed.ProvidedValue;
import unnamed.RecomposeScope;
import unnamed.RecomposeUtils;
import unnamed.ResourceFont;
import unnamed.ScaledDensity;
import unnamed.StateCollector;
import unnamed.StateDelegate;
import unnamed.StaticLocalValue;
import unnamed.TextStyle2;
import unnamed.Theme;
import unnamed.Unit;
import unnamed.VariationAxisValue;
import unnamed.VariationSettings;

/**
 * Holds only static state; every field is built once at class load except the two font families,
 * which load lazily on first non-classic use.
 */
public final class ThemeKt {

    // --- signature gradient ---
    private static final long Navy   = ColorKt.Color(4279245645L);
    /**
     * Indigo and Violet feed both the Light palette and the default signature gradient, so
     * changing them moves both.
     */
    private static final long Indigo = ColorKt.Color(4282068920L);
    private static final long Violet = ColorKt.Color(4286331629L);
    private static final long Teal   = ColorKt.Color(4279548070L);

    /**
     * Light palette used by scheme whenever dark is false; its arguments are positional and go to
     * LocalDimens.create, unlike Dark, which calls the constructor directly.
     */
    private static final Dimens Light = LocalDimens.create(
            Indigo,
            ColorKt.Color(4294967295L),
            ColorKt.Color(4293124351L),
            ColorKt.Color(4279372111L),
            ColorKt.Color(4279203438L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4291623921L),
            ColorKt.Color(4278464299L),
            Violet,
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294178043L),
            ColorKt.Color(4279506475L),
            ColorKt.Color(4294178043L),
            ColorKt.Color(4279506475L),
            ColorKt.Color(4293716981L),
            ColorKt.Color(4283059299L),
            ColorKt.Color(4289930782L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4286217363L),
            ColorKt.Color(4292730860L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            859314192, 8
    );

    /**
     * Dark palette used by scheme when dark is true; several slots take values from
     * DarkColorTokens instead of literal colours.
     */
    private static final Dimens Dark = new Dimens(
            ColorKt.Color(4290360319L),
            ColorKt.Color(4279964024L),
            ColorKt.Color(4281279897L),
            ColorKt.Color(4293124351L),
            DarkColorTokens.inversePrimary,
            ColorKt.Color(4284410580L),
            ColorKt.Color(4278204209L),
            ColorKt.Color(4278931273L),
            ColorKt.Color(4291623921L),
            ColorKt.Color(4292066303L),
            ColorKt.Color(4281997952L),
            DarkColorTokens.tertiaryContainer,
            DarkColorTokens.onTertiaryContainer,
            ColorKt.Color(4278914596L),
            ColorKt.Color(4293322482L),
            ColorKt.Color(4278914596L),
            ColorKt.Color(4293322482L),
            ColorKt.Color(4280559688L),
            ColorKt.Color(4291019994L),
            ColorKt.Color(4290360319L),
            DarkColorTokens.inverseSurface,
            DarkColorTokens.inverseOnSurface,
            ColorKt.Color(4294097077L),
            ColorKt.Color(4284486672L),
            DarkColorTokens.errorContainer,
            DarkColorTokens.onErrorContainer,
            ColorKt.Color(4287467432L),
            ColorKt.Color(4281086296L),
            DarkColorTokens.scrim,
            DarkColorTokens.surfaceBright,
            DarkColorTokens.surfaceContainer,
            ColorKt.Color(4279506996L),
            ColorKt.Color(4279902018L),
            ColorKt.Color(4279902018L),
            ColorKt.Color(4279506996L),
            ColorKt.Color(4279506996L)
    );

    /**
     * Default for the status colours; TallaVikTheme provides no value for this local, so readers
     * get createStatusColours unless some outer provider sets one.
     */
    private static final LocalValue LocalStatus = new StaticLocalValue(() -> createStatusColours());

    /**
     * Default side-menu styling; like LocalStatus, TallaVikTheme does not provide it.
     */
    private static final LocalValue LocalSideMenu = new StaticLocalValue(() -> createSideMenu());

    /**
     * Default light tones; TallaVikTheme reads the current value for light mode and overrides it
     * with DarkTones in dark mode.
     */
    private static final LocalValue LocalTones = new StaticLocalValue(() -> createTones());

    /**
     * Default signature gradient, kept whenever the chosen theme name has no accent entry.
     */
    private static final LocalValue LocalSignature = new StaticLocalValue(() -> createSignature());

    /**
     * Shape set handed to MaterialTheme on every composition; it does not vary with the look
     * choice.
     */
    private static final EagleShapeSet EagleShapes = new EagleShapeSet(
            CornerSizes.of(12),
            CornerSizes.of(18),
            CornerSizes.of(24),
            17
    );

    /**
     * Accent per theme name for light mode, keyed by the string from Look.Choice.getTheme(). Each
     * entry has four scheme colours, a three-stop gradient for the signature brush, and a null
     * last argument. A name missing here makes both TallaVikTheme and scheme fall back to the base
     * values.
     */
    private static final Map<String, Accent> LightAccents = MapUtils.toMap(new Pair[]{

            new Pair("ocean", new Accent(
                    ColorKt.Color(4279203438L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4291623921L),
                    ColorKt.Color(4278464299L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4278926172L)),
                            new ColorStop(ColorKt.Color(4279203438L)),
                            new ColorStop(ColorKt.Color(4279548070L)),
                    }),
                    null
            )),

            new Pair("sunset", new Accent(
                    ColorKt.Color(4290920716L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294958031L),
                    ColorKt.Color(4281993984L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4286328082L)),
                            new ColorStop(ColorKt.Color(4290920716L)),
                            new ColorStop(ColorKt.Color(4292552567L)),
                    }),
                    null
            )),

            new Pair("slate", new Accent(
                    ColorKt.Color(4281549141L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4292731886L),
                    ColorKt.Color(4279310375L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4280166715L)),
                            new ColorStop(ColorKt.Color(4281549141L)),
                            new ColorStop(ColorKt.Color(4282865001L)),
                    }),
                    null
            )),

            new Pair("violet", new Accent(
                    ColorKt.Color(4285343961L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4293780735L),
                    ColorKt.Color(4280552028L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4281208933L)),
                            new ColorStop(ColorKt.Color(4285343961L)),
                            new ColorStop(ColorKt.Color(4288814255L)),
                    }),
                    null
            )),

            new Pair("aurora", new Accent(
                    ColorKt.Color(4278483031L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4291951333L),
                    ColorKt.Color(4278332450L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4278603323L)),
                            new ColorStop(ColorKt.Color(4278483031L)),
                            new ColorStop(ColorKt.Color(4278413729L)),
                    }),
                    null
            )),

            new Pair("coral", new Accent(
                    ColorKt.Color(4290646588L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294960358L),
                    ColorKt.Color(4283172121L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4287107895L)),
                            new ColorStop(ColorKt.Color(4290646588L)),
                            new ColorStop(ColorKt.Color(4290920716L)),
                    }),
                    null
            )),

            new Pair("cyan", new Accent(
                    ColorKt.Color(4279137424L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4291820286L),
                    ColorKt.Color(4278727492L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4279651939L)),
                            new ColorStop(ColorKt.Color(4279137424L)),
                            new ColorStop(ColorKt.Color(4282595530L)),
                    }),
                    null
            )),
    });

    /**
     * Dark-mode counterpart with the same seven keys and the same gradient stops per key; only the
     * four scheme colours differ from LightAccents.
     */
    private static final Map<String, Accent> DarkAccents = MapUtils.toMap(new Pair[]{

            new Pair("ocean", new Accent(
                    ColorKt.Color(4284410580L),
                    ColorKt.Color(4278204209L),
                    ColorKt.Color(4278931273L),
                    ColorKt.Color(4291623921L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4278926172L)),
                            new ColorStop(ColorKt.Color(4279203438L)),
                            new ColorStop(ColorKt.Color(4279548070L)),
                    }),
                    null
            )),

            new Pair("sunset", new Accent(
                    ColorKt.Color(4294948250L),
                    ColorKt.Color(4284095232L),
                    ColorKt.Color(4286197262L),
                    ColorKt.Color(4294958031L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4286328082L)),
                            new ColorStop(ColorKt.Color(4290920716L)),
                            new ColorStop(ColorKt.Color(4292552567L)),
                    }),
                    null
            )),

            new Pair("slate", new Accent(
                    ColorKt.Color(4291021786L),
                    ColorKt.Color(4280165939L),
                    ColorKt.Color(4281549141L),
                    ColorKt.Color(4292731886L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4280166715L)),
                            new ColorStop(ColorKt.Color(4281549141L)),
                            new ColorStop(ColorKt.Color(4282865001L)),
                    }),
                    null
            )),

            new Pair("violet", new Accent(
                    ColorKt.Color(4291672319L),
                    ColorKt.Color(4281208430L),
                    ColorKt.Color(4283178389L),
                    ColorKt.Color(4293780735L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4281208933L)),
                            new ColorStop(ColorKt.Color(4285343961L)),
                            new ColorStop(ColorKt.Color(4288814255L)),
                    }),
                    null
            )),

            new Pair("aurora", new Accent(
                    ColorKt.Color(4285458359L),
                    ColorKt.Color(4278204454L),
                    ColorKt.Color(4278607686L),
                    ColorKt.Color(4291951333L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4278603323L)),
                            new ColorStop(ColorKt.Color(4278483031L)),
                            new ColorStop(ColorKt.Color(4278413729L)),
                    }),
                    null
            )),

            new Pair("coral", new Accent(
                    ColorKt.Color(4294812847L),
                    ColorKt.Color(4284221982L),
                    ColorKt.Color(4288614969L),
                    ColorKt.Color(4294960358L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4287107895L)),
                            new ColorStop(ColorKt.Color(4290646588L)),
                            new ColorStop(ColorKt.Color(4290920716L)),
                    }),
                    null
            )),

            new Pair("cyan", new Accent(
                    ColorKt.Color(4284999929L),
                    ColorKt.Color(4278203967L),
                    ColorKt.Color(4279590517L),
                    ColorKt.Color(4291820286L),
                    CollectionUtils.asList(new ColorStop[]{
                            new ColorStop(ColorKt.Color(4279651939L)),
                            new ColorStop(ColorKt.Color(4279137424L)),
                            new ColorStop(ColorKt.Color(4282595530L)),
                    }),
                    null
            )),
    });

    /**
     * Replaces LocalTones whenever dark mode is active; same eight-colour layout as createTones,
     * and the last colour matches it.
     */
    private static final Tones DarkTones = Tones.of(
            ColorKt.Color(4278931273L),
            ColorKt.Color(4291623921L),
            ColorKt.Color(4284103424L),
            ColorKt.Color(4294959792L),
            ColorKt.Color(4280559688L),
            ColorKt.Color(4291019994L),
            ColorKt.Color(4284410580L),
            ColorKt.Color(956301311)
    );

    /**
     * Lazy so the head font family is built only when lettering first needs it, then shared by
     * later calls.
     */
    private static final Lazy headFontDelegate = LazyUtils.lazy(() -> createHeadFont());

    private static final Lazy textFontDelegate = LazyUtils.lazy(() -> createTextFont());

    /**
     * Root theme composable. changed carries Compose's parameter-change bits for content, and the
     * method registers itself to be re-run through recompose when its restart group is
     * invalidated.
     */
    public static final void TallaVikTheme(final Function2 content, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(content, "content");

        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(1271952954);
        // Skips the body when content is known unchanged. With changed = 0, an unchanged content
        // gives 2, and 2 & 3 == 2 skips if the composer allows skipping; a changed content gives 4
        // and composes.
        if ((((changed & 6) == 0 ? (restartGroup.changed(content) ? 4 : 2) | changed : changed) & 3) == 2
                && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            // Collecting the choice as state means any change to the look choice recomposes this
            // function and the content lambda below that reads it.
            final StateDelegate choiceState = StateCollector
                    .collectAsState(
                            Look.INSTANCE.getChoice(),
                            restartGroup);
            boolean dark;
            String mode;
            // Mode "light" forces light and "dark" forces dark; any other value falls back to the
            // configuration's night bits.
            mode = choiceOf(choiceState).getMode();
            // Each conditional section sits in its own replace group so Compose can match slot
            // contents across recompositions when the branch taken changes; every start is paired
            // with end(false).
            restartGroup.startReplaceGroup(1769946630);
            if (!Intrinsics.areEqual(mode, "light")) {
                if (!Intrinsics.areEqual(mode, "dark"))
                    // follow the system night mode
                    dark = (((Configuration)
                            restartGroup.consume(AndroidCompositionLocals_androidKt.LocalConfiguration))
                            .uiMode & 0x30) == 32;
                else dark = true;
            }
            else dark = false;
            // The configuration is consumed only on the system-mode path, so this group's contents
            // differ by branch.
            restartGroup.end(false);

            // Same map choice and key as scheme uses, so the signature gradient and colour scheme
            // always come from the same accent entry.
            final Accent accent = (dark ? DarkAccents : LightAccents).get(choiceOf(choiceState).getTheme());
            restartGroup.startReplaceGroup(1769953408);
            Signature provideSignature;
            // With no accent, the current LocalSignature value is passed through unchanged, which
            // is createSignature's gradient unless an outer provider set another.
            if (accent == null)
            {
                provideSignature = (Signature) restartGroup.consume(LocalSignature);
            }
            else {
                // Uses the same start and end offsets as createSignature, with the accent's three
                // stops in place of the four default ones.
                LinearGradientBrush brush = new LinearGradientBrush(accent.getBrush(),
                        0L, 9187343241974906880L);
                long onSignature = ColorKt.Color(4294967295L);
                provideSignature = Signature.of(brush, onSignature);
            }
            restartGroup.end(false);

            // Only font scale is adjusted; pixel density stays the platform's value.
            Density baseDensity = (Density) restartGroup.consume(CompositionLocals.LocalDensity);
            // The user scale is a percentage: a system font scale of 1.15 and a choice scale of
            // 120 give 1.15 * 120 / 100 = 1.38.
            float mult = baseDensity.getFontScale() * choiceOf(choiceState).getScale() / 100.0F;
            Density combined = new ScaledDensity(baseDensity.getDensity(), mult);

            // Despite its name, areEqual holds the classic-lettering flag, and it is the key for
            // the remembered Theme below.
            boolean areEqual = choiceOf(choiceState).getClassic();
            restartGroup.startReplaceGroup(1769962950);
            // changed() compares against the value stored at this slot last time, so lettering is
            // rebuilt only when the classic flag flips.
            boolean type = restartGroup.changed(areEqual);
            Object it = restartGroup.rememberedValue();
            Object localType = it;
            // Empty marks the first composition, when nothing is remembered yet.
            if (type || it == ComposerConstants.Empty) {
                localType = lettering(choiceOf(choiceState).getClassic());
                restartGroup.updateRememberedValue(localType);
            }
            final Theme typeFinal = (Theme) localType;
            restartGroup.end(false);

            restartGroup.startReplaceGroup(1769965211);
            // Light mode keeps whatever tones are already in scope rather than forcing
            // createTones, so an outer provider still applies.
            Tones useDarkTones = dark ? DarkTones : (Tones) restartGroup.consume(LocalTones);
            restartGroup.end(false);

            // Snapshot of the resolved mode handed to the content lambda.
            final boolean restartFinal = dark;
            // Density, signature and tones are provided first so MaterialTheme and the caller's
            // content both see the adjusted values.
            Intrinsics.compositionLocalProvider(new ProvidedValue[]{
                    CompositionLocals.LocalDensity.provides(combined),
                    LocalSignature.provides(provideSignature),
                    LocalTones.provides(useDarkTones)
                }, ComposableLambdas.composableLambda(
                        116058490, new Function2() {
                            // Generic entry point called by the Compose runtime; it unboxes the
                            // change flags and forwards to the typed overload.
                            @Override
                            public Object invoke(Object composer2, Object changed2) {
                                invoke((Composer) composer2, ((Number) changed2).intValue());
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Composer composer2, int changed2) {
                                // Bits 0b10 mean no parameters changed, so the lambda can skip
                                // when the composer permits.
                                if ((changed2 & 3) == 2) {
                                    ComposerImpl innerComposer = (ComposerImpl) composer2;
                                    if (innerComposer.getSkipping()) {
                                        innerComposer.skipToGroupEnd();
                                        return;
                                    }
                                }
                                // scheme is recomputed here from the current choice state on each
                                // run of this lambda, so colour changes recompose inside it.
                                MaterialThemeKt.MaterialTheme(
                                        ThemeKt.scheme(ThemeKt.choiceOf(choiceState), restartFinal),
                                        ThemeKt.EagleShapes,
                                        typeFinal,
                                        content,
                                        composer2,
                                        48);
                            }
                        },
                        restartGroup
                ), restartGroup, 56);
        }
        // A null scope means nothing read during this run can invalidate it, so no restart block
        // is needed.
        RecomposeScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null)
            endRestartGroup.block = (composer2, force) -> recompose(
                    content,
                    changed,
                    (Composer) composer2,
                    ((Number) force).intValue()
            );
    }

    /**
     * Restart target: re-enters TallaVikTheme with the original content and changed bits plus the
     * low bit set; the force argument is not read.
     */
    private static final Unit recompose(Function2 content, int changed, Composer composer, int force) {
        TallaVikTheme(content, composer, RecomposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reads the collected state; each call returns the choice current at that moment.
     */
    private static final Look.Choice choiceOf(StateDelegate state) {
        return (Look.Choice) state.getValue();
    }

    // ============================================================
    // Scheme.
    // ============================================================

    private static final Dimens scheme(Look.Choice choice, boolean dark) {
        // Base palette by mode; scheme assumes Light and Dark are never null.
        Dimens base = dark ? Dark : Light;
        Accent accent = (dark ? DarkAccents : LightAccents).get(choice.getTheme());
        // Accent override writes the accent's p and onP into two positions each and pc and onPc
        // into one each; the zeros mark the remaining slots that this copy does not set.
        Dimens tuned = accent != null
                ? Dimens.copy(base, accent.getP_0d7_KjU(), accent.getOnP_0d7_KjU(), accent.getPc_0d7_KjU(),
                        accent.getOnPc_0d7_KjU(), accent.getP_0d7_KjU(), accent.getOnP_0d7_KjU(),
                        0L, 0L, 0L, 0L, 0L, 0L, -1552)
                : base;
        // Contrast is applied after the accent, so a theme with an accent and contrast on gets
        // both adjustments stacked; the first six arguments stay 0L here, leaving the accent's
        // values alone.
        if (choice.getContrast()) {
            tuned = dark
                    ? Dimens.copy(tuned,
                            0L, 0L, 0L, 0L, 0L, 0L,
                            ColorKt.Color(4278190080L),
                            ColorKt.Color(4294967295L),
                            ColorKt.Color(4278848010L),
                            ColorKt.Color(4294967295L),
                            ColorKt.Color(4293980400L),
                            ColorKt.Color(4294967295L), -67493889)
                    : Dimens.copy(tuned, 0L, 0L, 0L, 0L, 0L, 0L,
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(4278190080L),
                        ColorKt.Color(4294967295L),
                        ColorKt.Color(4278190080L),
                        ColorKt.Color(4279900698L),
                        ColorKt.Color(4278190080L), -67493889);
        }
        // With no accent and contrast off, this is the shared Light or Dark instance itself.
        return tuned;
    }

    // ============================================================
    // lettering - Theme
    // ============================================================

    private static final Theme lettering(boolean classic) {
        // Default type scale; it is the result for classic lettering and the source of every style
        // copied below.
        Theme base = new Theme();
        if (classic) return base;
        FontFamily head = getHeadFont();
        FontFamily body = getTextFont();
        // Seven larger styles, display, headline and titleLarge, take the head font, and the eight
        // from titleMedium down take the body font; only the font family changes in each copy.
        return new Theme(
                TextStyle2.copy(base.displayLarge, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.displayMedium, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.displaySmall, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.headlineLarge, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.headlineMedium, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.headlineSmall, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.titleLarge, 0L, 0L, null, head,0L,0L,null, 16777183),
                TextStyle2.copy(base.titleMedium, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.titleSmall, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.bodyLarge, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.bodyMedium, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.bodySmall, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.labelLarge, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.labelMedium, 0L, 0L, null, body,0L,0L,null, 16777183),
                TextStyle2.copy(base.labelSmall, 0L, 0L, null, body,0L,0L,null, 16777183)
        );
    }

    /**
     * First call runs createHeadFont through the lazy delegate; later calls return the cached
     * family.
     */
    private static final FontFamily getHeadFont() {
        return (FontFamily) headFontDelegate.getValue();
    }

    private static final FontFamily getTextFont() {
        return (FontFamily) textFontDelegate.getValue();
    }

    /**
     * Both families come from the same family builder, so they share the same weight list.
     */
    private static final FontFamily createHeadFont() {
        return family(R.font.space_grotesk);
    }

    private static final FontFamily createTextFont() {
        return family(R.font.plus_jakarta_sans);
    }

    // One font entry per weight, each with a matching 'wght' variation setting.
    private static final FontFamily family(int fileRes) {
        // Four weights, each becoming its own font entry from the same variable font resource.
        Iterable weights = CollectionUtils.asList(new Integer[]{400, 500, 600, 700});
        // Pre-sizes the list to the weight count, which is four here.
        ArrayList<ResourceFont> fonts = new ArrayList<>(Iterables.collectionSizeOrDefault(weights));
        for (Number number : (Iterable<Number>) weights) {
            int w = number.intValue();
            Palette weight = new Palette(w);
            // Weights outside 1 to 1000 are rejected with an IllegalArgument; all four listed
            // weights pass.
            if (1 > w || w >= 1001) {
                Preconditions.throwIllegalArgument("'wght' value must be in [1, 1000]. Actual: " + w);
            }
            // The weight goes both into the font's weight and into the variation axis, so weight
            // 600 selects the 600 entry and renders that axis value from the file.
            fonts.add(new ResourceFont(fileRes,
                    weight,
                    new VariationSettings(
                            new VariationAxisValue[]{new VariationAxisValue(w)}
                    )
            ));
        }
        // The family holds one entry per weight, in the order 400, 500, 600, 700.
        return new FontListFamily(fonts);
    }

    /**
     * Factory for LocalStatus's default; four fixed colours, the same in light and dark mode
     * because TallaVikTheme never overrides this local.
     */
    private static final StatusColours createStatusColours() {
        return StatusColours.of(
                ColorKt.Color(4279599165L),
                ColorKt.Color(4290007817L),
                ColorKt.Color(4290321436L),
                ColorKt.Color(4294967295L)
        );
    }

    /**
     * Factory for LocalSideMenu's default: a three-stop vertical background gradient plus six
     * fixed colours, with no light or dark variant.
     */
    private static final SideMenu createSideMenu() {
        ColorStop[] stopArr = new ColorStop[]{
                new ColorStop(ColorKt.Color(4279113280L)),
                new ColorStop(ColorKt.Color(4279899744L)),
                new ColorStop(ColorKt.Color(4280949358L))
        };
        // Packed offsets: vertical gradient from (0, 0) to (0, +infinity).
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        // The x half sits in the high 32 bits and y in the low 32; the 0xffffffffL mask stops a
        // negative float bit pattern from sign-extending into the x half. Since 0.0F has all bits
        // zero, start is simply 0L.
        long end = (long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
        // An infinite y end lets the gradient stretch to the full height of whatever it is drawn
        // in.
        LinearGradientBrush background = new LinearGradientBrush(CollectionUtils.asList(stopArr),
                start,
                end);
        long itemSelected = ColorKt.Color(4294967295L);
        long onSurfaceVariant = ColorKt.Color(4291415274L);
        long avatarBg = ColorKt.Color(536870911);
        long avatarContent = ColorKt.Color(4284410580L);
        long destructive = ColorKt.Color(4294286859L);
        long amber = ColorKt.Color(4279964672L);
        return SideMenu.of(
                background,
                itemSelected,
                onSurfaceVariant,
                avatarBg,
                avatarContent,
                destructive,
                amber
        );
    }

    /**
     * Factory for the light default of LocalTones; dark mode uses DarkTones instead of this value.
     */
    private static final Tones createTones() {
        return Tones.of(
                ColorKt.Color(4292737010L),
                ColorKt.Color(4278938462L),
                ColorKt.Color(4294897879L),
                ColorKt.Color(4287256064L),
                ColorKt.Color(4293717750L),
                ColorKt.Color(4283718522L),
                ColorKt.Color(4284410580L),
                ColorKt.Color(956301311)
        );
    }

    /**
     * Factory for LocalSignature's default; TallaVikTheme keeps it only when the chosen theme has
     * no accent.
     */
    private static final Signature createSignature() {
        List<ColorStop> brush = CollectionUtils.asList(new ColorStop[]{
                new ColorStop(Navy),
                new ColorStop(Indigo),
                new ColorStop(Violet),
                new ColorStop(Teal)
        });
        // From the origin to an infinite offset on both axes.
        LinearGradientBrush gradient = new LinearGradientBrush(brush,
                        0L,
                        9187343241974906880L);
        // Same onSignature colour that TallaVikTheme pairs with accent gradients, so text colour
        // on the signature does not depend on the accent.
        long onSignature = ColorKt.Color(4294967295L);
        return Signature.of(gradient, onSignature);
    }

    /**
     * These getters expose the locals so other composables can read the values provided inside
     * TallaVikTheme.
     */
    public static final LocalValue getLocalSideMenu() {
        return LocalSideMenu;
    }

    public static final LocalValue getLocalSignature() {
        return LocalSignature;
    }

    /**
     * Only LocalSignature and LocalTones are re-provided by TallaVikTheme; this local and
     * LocalSideMenu always resolve to their factory defaults within it.
     */
    public static final LocalValue getLocalStatus() {
        return LocalStatus;
    }

    public static final LocalValue getLocalTones() {
        return LocalTones;
    }
}
