/*
 * Shared Compose building blocks for the app's screens: a page header, status pills, a
 * privacy-policy link, a quick-help button with its dialogs, the side navigation menu,
 * tick/untick-all buttons, tool cards in a width-dependent grid, a usage-access hint, a waiting
 * line with a progress bar and a checked-at time line. Every composable follows one cycle: open a
 * restart group with a fixed key, fold per-parameter change bits into a dirty mask, skip the body
 * when nothing changed and the composer allows it, otherwise emit layout nodes and remembered
 * callbacks, then end the group and attach a restart block holding the arguments. Four composition
 * locals, created in the static initializer, let screens pass values down; PageHeader reads the
 * subtitle, menu-search and help ones. Small private Impl methods hold click, state and rerun
 * bodies, and public static bridges forward to them.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;

import com.tallavik.app.R;
import com.tallavik.app.look.SideMenu;
import com.tallavik.app.look.ThemeKt;
import com.tallavik.app.look.Tones;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Action;
import unnamed.AlignmentDefaults;
import unnamed.Arrangement;
import unnamed.BoxMeasurePolicy;
import unnamed.Boxes;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.Callback2;
import unnamed.Callback3;
import unnamed.CallbackAction;
import unnamed.CardScope;
import unnamed.ChangedFlags;
import unnamed.Checks;
import unnamed.ColorBrush;
import unnamed.ColorValue;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdas;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.ConstraintsScope;
import unnamed.ConstraintsScopeImpl;
import unnamed.ContextAction;
import unnamed.DefaultFactory;
import unnamed.Dimens;
import unnamed.DynamicLocal;
import unnamed.EmptyModifier;
import unnamed.EmptySlot;
import unnamed.FloatRestart;
import unnamed.HelpRestart;
import unnamed.IconViews;
import unnamed.IntRestart;
import unnamed.LinkAction;
import unnamed.Lists;
import unnamed.LocalDimens;
import unnamed.LocalMap;
import unnamed.LocalTheme;
import unnamed.LongRestart;
import unnamed.MenuIcons;
import unnamed.MergedCallback;
import unnamed.Modifier2;
import unnamed.MultiRestart;
import unnamed.NoWhenBranch;
import unnamed.NodeApplier;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.Pair;
import unnamed.PairRestart;
import unnamed.PickAction;
import unnamed.ProgressBars;
import unnamed.ProgressSupplier;
import unnamed.ProvidableLocal;
import unnamed.Ranges;
import unnamed.Requirements;
import unnamed.RestartScope;
import unnamed.Role;
import unnamed.RoundShapes;
import unnamed.RoundedShape;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.SaveableState;
import unnamed.ScrollModifiers;
import unnamed.SemanticsModifier;
import unnamed.SemanticsProps;
import unnamed.SemanticsReceiver;
import unnamed.ShapeSpec;
import unnamed.Spacers;
import unnamed.Spacing;
import unnamed.StateAction;
import unnamed.StateCollector;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.StringRestart;
import unnamed.TextComposables;
import unnamed.TextStyle2;
import unnamed.TextWeight;
import unnamed.Theme;
import unnamed.TickAllRestart;
import unnamed.TripleRestart;
import unnamed.UiNode;
import unnamed.UiNodeSetters;
import unnamed.Unit;
import unnamed.Updaters;
import unnamed.VectorIcon;
import unnamed.VerticalAlignment;
import unnamed.Widgets;

/**
 * Shared section UI.
 */
public final class SectionsKt {

    /**
     * Carries the Help for the current screen. PageHeader reads it and hands it to
     * QuickHelpButton, which draws nothing when the value is null.
     */
    private static final ProvidableLocal LocalHelp;

    /**
     * Read by PageHeader as a String. PageHeader calls length() on it, so a provider must give a
     * non-null string, and an empty one hides the subtitle line.
     */
    private static final ProvidableLocal LocalSubtitle;

    /**
     * Built in the static initializer from its own DefaultFactory and handed out through
     * getLocalPageTools.
     */
    private static final ProvidableLocal LocalPageTools;

    /**
     * Read by PageHeader as an Action. A non-null value adds a search icon button tagged
     * menu-search that runs it, and null leaves the button out.
     */
    private static final ProvidableLocal LocalMenuSearch;

    /**
     * Set to 960 in the static initializer and only handed out through getPageWidth.
     */
    private static final float PageWidth;

    private static final VectorIcon MoreIcon;

    public static final ProvidableLocal getLocalHelp() {
        return LocalHelp;
    }

    public static final ProvidableLocal getLocalSubtitle() {
        return LocalSubtitle;
    }

    public static final ProvidableLocal getLocalPageTools() {
        return LocalPageTools;
    }

    public static final ProvidableLocal getLocalMenuSearch() {
        return LocalMenuSearch;
    }

    public static final float getPageWidth() {
        return PageWidth;
    }

    public static final VectorIcon getMoreIcon() {
        return MoreIcon;
    }

    /**
     * Emits a row holding a weighted column with the bold title, marked as a heading in semantics,
     * and a muted subtitle line when LocalSubtitle is non-empty. The optional menu-search button
     * and the quick-help button follow the column inside the same row. Because the column has
     * weight 1 with fill, it takes the width the trailing buttons leave, so a long title narrows
     * instead of pushing the buttons away.
     */
    public static final void PageHeader(String title, Composer composer, int changed) {
        Checks.notNullParameter(title, "title");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-443685434);
        int dirty;
        // Title owns the 2 and 4 bits of changed. When the caller left them 0, the composer
        // compares title with its stored value and records 4 for changed or 2 for same; otherwise
        // the caller's bits are kept. Example: changed=0 with an unchanged title gives dirty=2.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The body is skipped only when the title bits say same (dirty & 3 == 2) and the composer
        // is skipping. With dirty=2 the old output is reused, while dirty=4 or a set lowest bit
        // makes the test fail and the body runs.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String subtitle = (String) composerImpl.consume(LocalSubtitle);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 rowModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0F);
            VerticalAlignment centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(12), centerVertically, composerImpl, 54);
            int rowKeyHash = composerImpl.compoundKeyHash;
            LocalMap rowLocals = composerImpl.currentLocalMap();
            Modifier2 rowMaterialized = ComposedModifierFactory.materialize(composerImpl, rowModifier);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            // This is the node emission pattern used throughout this class. On first composition
            // (inserting), a fresh node comes from CONSTRUCTOR; on later passes the existing node
            // is reused, and then the policy, local map, key hash and modifier are written to it.
            // Every startReusableNode must be closed by an end(true); for this row, that is the
            // last end(true) in the method.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            Updaters.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
            Updaters.set(composerImpl, setLocalMap, rowLocals);
            ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only when inserting or when the stored value
            // differs, so an unchanged row does not rewrite it on each pass.
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                NodeUpdater.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            ComposeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            Updaters.set(composerImpl, setModifier, rowMaterialized);
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill makes the title column take all the row width not used by the
            // buttons after it.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.TOP, AlignmentDefaults.START, composerImpl, 0);
            int columnKeyHash = composerImpl.compoundKeyHash;
            LocalMap columnLocals = composerImpl.currentLocalMap();
            Modifier2 columnMaterialized = ComposedModifierFactory.materialize(composerImpl, weight);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, columnPolicy);
            Updaters.set(composerImpl, setLocalMap, columnLocals);
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                NodeUpdater.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            Updaters.set(composerImpl, setModifier, columnMaterialized);
            CompositionLocal localTheme = LocalTheme.local;
            TextStyle2 headlineMedium = ((Theme) composerImpl.consume(localTheme)).headlineMedium;
            TextWeight strong = TextWeight.STRONG;
            // Remembered with no keys: the semantics callback is created on first composition and
            // reused afterwards, so the title's semantics modifier gets the same instance on every
            // pass.
            composerImpl.startReplaceGroup(-1887491674);
            Object rememberedSemantics = composerImpl.rememberedValue();
            if (rememberedSemantics == ComposerCompanion.EMPTY) {
                rememberedSemantics = new MergedCallback(13);
                composerImpl.updateRememberedValue(rememberedSemantics);
            }
            Callback1 headingSemantics = (Callback1) rememberedSemantics;
            composerImpl.end(false);
            // dirty & 0xe passes the title's own change bits on to the text call, so that call can
            // skip when the title is unchanged.
            TextComposables.text(title, SemanticsModifier.semantics(modifier, false, headingSemantics), 0L, 0L, strong, null, 0L, null, 0L, 0, false, 0, 0, headlineMedium, composerImpl,
                    dirty & 0xe | 0x30000, 0, 65500);
            // A replace group around the optional subtitle keeps the slots that follow in the same
            // place whether or not the subtitle is emitted.
            composerImpl.startReplaceGroup(-1887490695);
            if (subtitle.length() > 0) {
                TextStyle2 bodyMedium = ((Theme) composerImpl.consume(localTheme)).bodyMedium;
                TextComposables.text(subtitle, null, ((Dimens) composerImpl.consume(LocalDimens.local)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composerImpl, 0, 0, 65530);
            }
            composerImpl.end(false);
            // Closes the weighted column. The search and help buttons that follow are its siblings
            // in the row.
            composerImpl.end(true);
            Action menuSearch = (Action) composerImpl.consume(LocalMenuSearch);
            composerImpl.startReplaceGroup(-489690975);
            if (menuSearch != null) {
                // The label is resolved here, outside the icon lambda, and captured as a final
                // local so the lambda can use it as the icon's content description.
                final String words = StringResources.string(composerImpl, R.string.more_search);
                Widgets.iconButton(menuSearch, TestTagKt.testTag(modifier, "menu-search"), false, null,
                        ComposableLambdas.composableLambda(1654740754, new Callback2() {
                    @Override
                    public Object invoke(Object composerArg, Object changedArg) {
                        invoke((Composer) composerArg, ((Number) changedArg).intValue());
                        return Unit.INSTANCE;
                    }

                    // The icon lambda skips when its own change bits read 2 and the composer is
                    // skipping. Otherwise it draws the search icon tinted with the accent colour
                    // from LocalDimens.
                    public final void invoke(Composer inner, int innerChanged) {
                        if ((innerChanged & 3) == 2) {
                            ComposerImpl skipImpl = (ComposerImpl) inner;
                            if (skipImpl.getSkipping()) {
                                skipImpl.skipToGroupEnd();
                                return;
                            }
                        }
                        VectorIcon searchIcon = MenuIcons.search();
                        String description = words;
                        CompositionLocal dimensLocal = LocalDimens.local;
                        IconViews.icon(searchIcon, description, null, ((Dimens) ((ComposerImpl) inner).consume(dimensLocal)).accent, inner, 0, 4);
                    }
                }, composerImpl), composerImpl, 196656, 28);
            }
            // Ends the replace group around the optional search button, so the help button's slots
            // stay fixed whether or not the search button appears.
            composerImpl.end(false);
            // QuickHelpButton receives whatever LocalHelp holds, including null, and handles the
            // null case itself.
            QuickHelpButton((Help) composerImpl.consume(LocalHelp), composerImpl, 0);
            // Closes the outer row opened by the first startReusableNode.
            composerImpl.end(true);
        }
        // When the composer returns a scope, the restart block stores title and the original
        // changed value, so this header can be recomposed on its own with the same title.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StringRestart(changed, 5, title);
        }
    }

    /**
     * Marks the receiving node as a heading in semantics. A null receiver is rejected by
     * notNullParameter before anything is set.
     */
    private static final Unit markHeaderSemanticsImpl(SemanticsReceiver receiver) {
        Checks.notNullParameter(receiver, "$this$semantics");
        SemanticsProps.heading(receiver);
        return Unit.INSTANCE;
    }

    /**
     * Reruns PageHeader with the saved title and passes the original changed value, with its
     * lowest bit set, through ChangedFlags.update.
     */
    private static final Unit pageHeaderRestartImpl(String title, int changed, Composer composer, int force) {
        PageHeader(title, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws text as a pill. Its background and text colours are a pair taken from LocalTones
     * according to tone, and the text is bold in the labelMedium style. The modifier clips to a
     * fully rounded shape before filling the background, so the fill follows the rounded outline.
     */
    public static final void Pill(String text, PillTone tone, Composer composer, int changed) {
        Checks.notNullParameter(text, "text");
        Checks.notNullParameter(tone, "tone");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(341091632);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Tone owns the 16 and 32 bits: 32 records changed and 16 records same. A caller that
        // already filled these bits, as ToolChip and ToolCard do with 0x30, turns this comparison
        // off.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(tone) ? 32 : 16;
        }
        // Mask 0x13 keeps text's 2 bit, tone's 16 bit and the lowest bit. Both unchanged: 2|16=18,
        // so the body is skipped. Text changed: 4|16=20, masked to 16, so the body runs. Tone
        // changed: 2|32=34, masked to 2, so the body runs.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Tones tones = (Tones) composerImpl.consume(ThemeKt.getLocalTones());
            Pair colours;
            // Each tone maps to a background/text colour pair from LocalTones. Any other enum
            // value throws NoWhenBranch, so a new PillTone constant needs its own case here.
            switch (tone) {
                case Good:
                    colours = new Pair(new ColorValue(tones.getGoodBack_0d7_KjU()), new ColorValue(tones.getGoodText_0d7_KjU()));
                    break;
                case Warn:
                    colours = new Pair(new ColorValue(tones.getWarnBack_0d7_KjU()), new ColorValue(tones.getWarnText_0d7_KjU()));
                    break;
                case Rest:
                    colours = new Pair(new ColorValue(tones.getRestBack_0d7_KjU()), new ColorValue(tones.getRestText_0d7_KjU()));
                    break;
                default:
                    throw new NoWhenBranch(0);
            }
            long back = ((ColorValue) colours.first).value;
            long fore = ((ColorValue) colours.second).value;
            TextStyle2 labelMedium = ((Theme) composerImpl.consume(LocalTheme.local)).labelMedium;
            TextWeight strong = TextWeight.STRONG;
            Modifier2 pillModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(ScrollModifiers.clip(EmptyModifier.INSTANCE, RoundShapes.FULL), back,
                    Widgets.rectangleShape), 10, 3);
            // dirty & 0xe forwards text's change bits, and the foreground colour is the second
            // half of the pair chosen above.
            TextComposables.text(text, pillModifier, fore, 0L, strong, null, 0L, null, 0L, 0, false, 1, 0, labelMedium, composerImpl, dirty & 0xe | 0x30000, 3072, 57304);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PairRestart(changed, 6, text, tone);
        }
    }

    private static final Unit pillRestartImpl(String text, PillTone tone, int changed, Composer composer, int force) {
        Pill(text, tone, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows a text button that opens the privacy-policy URL from resources, with the test tag
     * privacy-policy- plus tag (tag settings gives privacy-policy-settings). A remembered
     * noBrowser flag, false at first, decides whether a bodySmall line containing the URL appears
     * under the button. setPrivacyNoBrowser, called from openPrivacyPolicyImpl, writes this flag.
     */
    public static final void PrivacyLink(String tag, Composer composer, int changed) {
        Checks.notNullParameter(tag, "tag");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1871506224);
        // This is the same tag-only skip test as in PageHeader, folded into one expression. If the
        // caller left tag's bits 0, the composer compares tag, and the body is skipped only when
        // the result is 2 and the composer is skipping.
        if ((((changed & 6) == 0 ? (composerImpl.changed(tag) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceGroup(391803902);
            Object rememberedState = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.EMPTY;
            // Created once with plain remember and no keys, so the flag survives recompositions.
            // Because it is not saveable, it is not restored when the composition is recreated.
            if (rememberedState == empty) {
                rememberedState = StateCollector.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            StateHolder noBrowser = (StateHolder) rememberedState;
            composerImpl.end(false);
            String url = StringResources.string(composerImpl, R.string.privacy_policy_url);
            composerImpl.startReplaceGroup(391811484);
            // The non-short-circuit | checks both inputs on every pass. A different context
            // instance or URL string rebuilds the action, so the action does not keep an old one.
            boolean invalid = composerImpl.changedInstance(context) | composerImpl.changed(url);
            Object rememberedOpen = composerImpl.rememberedValue();
            if (invalid || rememberedOpen == empty) {
                rememberedOpen = new LinkAction(context, url, noBrowser, 2);
                composerImpl.updateRememberedValue(rememberedOpen);
            }
            Action open = (Action) rememberedOpen;
            composerImpl.end(false);
            String testTag = "privacy-policy-".concat(tag);
            Buttons.textButton(open, TestTagKt.testTag(EmptyModifier.INSTANCE, testTag), false, null, null, null,
                    ComposableSingletons$SectionsKt.INSTANCE.getLambda_6$app_release(), composerImpl, 805306368, 508);
            // Reading the flag inside this restart group means that when it turns true,
            // PrivacyLink recomposes and the fallback line with the URL appears. When the flag
            // goes back to false, the line disappears.
            if (privacyNoBrowser(noBrowser)) {
                TextComposables.text(StringResources.stringWithArgs(R.string.privacy_policy_no_browser, new Object[]{url}, composerImpl), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, ((Theme) composerImpl.consume(LocalTheme.local)).bodySmall, composerImpl, 0, 0, 65534);
            }
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StringRestart(changed, 6, tag);
        }
    }

    /**
     * Unboxes the holder's Boolean. The holder is created with FALSE and written only with
     * booleans, so the value is not null.
     */
    private static final boolean privacyNoBrowser(StateHolder stateHolder) {
        return (Boolean) stateHolder.getValue();
    }

    private static final void setPrivacyNoBrowser(StateHolder stateHolder, boolean noBrowser) {
        stateHolder.setValue(noBrowser);
    }

    /**
     * Reruns PrivacyLink with the saved tag and the lowest changed bit set.
     */
    private static final Unit privacyLinkRestartImpl(String tag, int changed, Composer composer, int force) {
        PrivacyLink(tag, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws an outlined, pill-shaped button with a help icon and the quick_help label, tagged
     * quick-help, and manages two saveable flags. The open flag shows an alert dialog whose text
     * is a numbered list loaded from the help's string-array resource. The chapterOpen flag shows
     * ManualChapterDialog for help.getChapter(). The SectionsKt$QuickHelpButton$6 slot clears open
     * and then sets chapterOpen, handing over from one dialog to the other.
     */
    public static final void QuickHelpButton(Help help, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-91251938);
        // Help's change bits are computed with changed(help). The body is skipped only when they
        // read 2 and the composer is skipping.
        if ((((changed & 6) == 0 ? (composerImpl.changed(help) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // A null Help draws nothing. The method ends its restart group and installs a restart
            // block itself before returning, because the return bypasses the common
            // endRestartGroup at the bottom and each startRestartGroup needs exactly one end. None
            // of the remembered slots below are created in this case.
            if (help == null) {
                RestartScope earlyScope = composerImpl.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateBlock = new HelpRestart(help, changed, 0);
                    return;
                }
                return;
            }
            // The empty inputs array means the saved value is never reset by key changes. The
            // initializer action is remembered without keys, so the same instance is passed to
            // rememberSaveable on each pass.
            Object[] openInputs = new Object[0];
            composerImpl.startReplaceGroup(153963322);
            Object rememberedOpenInit = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.EMPTY;
            if (rememberedOpenInit == empty) {
                rememberedOpenInit = new DefaultFactory(11);
                composerImpl.updateRememberedValue(rememberedOpenInit);
            }
            Action openInit = (Action) rememberedOpenInit;
            composerImpl.end(false);
            // rememberSaveable keeps the open flag across saved-state restore as well as across
            // recompositions.
            StateHolder open = (StateHolder) SaveableState.rememberSaveable(openInputs, null, openInit, composerImpl, 3072, 6);
            Object[] chapterInputs = new Object[0];
            composerImpl.startReplaceGroup(153965306);
            Object rememberedChapterInit = composerImpl.rememberedValue();
            if (rememberedChapterInit == empty) {
                rememberedChapterInit = new DefaultFactory(12);
                composerImpl.updateRememberedValue(rememberedChapterInit);
            }
            Action chapterInit = (Action) rememberedChapterInit;
            composerImpl.end(false);
            // The chapter flag is kept the same way but in its own slots, so the two flags change
            // independently.
            StateHolder chapterOpen = (StateHolder) SaveableState.rememberSaveable(chapterInputs, null, chapterInit, composerImpl, 3072, 6);
            String label = StringResources.string(composerImpl, R.string.quick_help);
            RoundedShape pill = RoundShapes.FULL;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 clipped = ScrollModifiers.clip(modifier, pill);
            CompositionLocal localDimens = LocalDimens.local;
            long accent = ((Dimens) composerImpl.consume(localDimens)).accent;
            ColorBrush border = new ColorBrush(accent);
            // The border uses the same pill shape as the clip and a 1.5-width brush in the accent
            // colour, so the outline follows the clipped edge.
            Modifier2 tagged = (Modifier2) TestTagKt.testTag(clipped.then(androidx.compose.foundation.Elements.border((float) 1.5, border, pill)),
                    "quick-help");
            Role button = new Role(0);
            composerImpl.startReplaceGroup(153975248);
            // The show action is rebuilt on first composition or when the open holder changes;
            // otherwise the same action instance is reused.
            boolean openChanged = composerImpl.changed(open);
            Object rememberedShow = composerImpl.rememberedValue();
            if (openChanged || rememberedShow == empty) {
                rememberedShow = new StateAction(3, open);
                composerImpl.updateRememberedValue(rememberedShow);
            }
            Action showHelp = (Action) rememberedShow;
            composerImpl.end(false);
            // The label string, the role and showHelp are passed into the row's modifier chain.
            // The row then holds the icon and the label text, spaced 6 apart.
            Modifier2 rowModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.h(androidx.compose.foundation.a.e(tagged,
                    label, button, showHelp, 1), 40, 0.0F, 2), 14, 0.0F, 2);
            VerticalAlignment centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(6), centerVertically, composerImpl, 54);
            int rowKeyHash = composerImpl.compoundKeyHash;
            LocalMap rowLocals = composerImpl.currentLocalMap();
            Modifier2 rowMaterialized = ComposedModifierFactory.materialize(composerImpl, rowModifier);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updaters.set(composerImpl, UiNodeSetters.SET_LOCAL_MAP, rowLocals);
            ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                NodeUpdater.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, rowMaterialized);
            VectorIcon helpIcon = ComposedModifierFactory.helpIcon();
            long iconTint = ((Dimens) composerImpl.consume(localDimens)).accent;
            IconViews.icon(helpIcon, null, androidx.compose.foundation.layout.c.l(modifier, 18), iconTint, composerImpl, 432, 0);
            long labelColour = ((Dimens) composerImpl.consume(localDimens)).accent;
            TextStyle2 labelLarge = ((Theme) composerImpl.consume(LocalTheme.local)).labelLarge;
            TextWeight strong = TextWeight.STRONG;
            // Captured as a final local so the dialog lambda below shows the same label as the
            // button.
            final String labelText = label;
            TextComposables.text(labelText, null, labelColour, 0L, strong, null, 0L, null, 0L, 0, false, 1, 0, labelLarge, composerImpl, 196608, 3072, 57306);
            // Closes the button row. The dialogs below are emitted after it, not inside it.
            composerImpl.end(true);
            composerImpl.startReplaceGroup(153992556);
            // Reading open inside this restart group subscribes the group to it. When showHelp
            // sets it to true, QuickHelpButton recomposes and the dialog appears; setting it to
            // false removes the dialog on the next pass.
            if (isOpen(open)) {
                int lines = help.getLines();
                // help.getLines() is a string-array resource id. The array is loaded from the
                // composer's resources each time this branch composes, and the body lambda
                // captures it as lineTexts.
                final String[] lineTexts = Updaters.resources(composerImpl).getStringArray(lines);
                composerImpl.startReplaceGroup(153995377);
                boolean openChangedForDismiss = composerImpl.changed(open);
                Object rememberedDismiss = composerImpl.rememberedValue();
                // Rebuilt when the open holder changes. It is passed to alertDialog as its first
                // argument.
                if (openChangedForDismiss || rememberedDismiss == empty) {
                    rememberedDismiss = new StateAction(4, open);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                Action dismiss = (Action) rememberedDismiss;
                composerImpl.end(false);
                // Argument order is: the dismiss action, the $5 slot built with open only, a null
                // slot, the $6 slot built with both flags, a lambda repeating the button label,
                // and a lambda with the numbered lines. Each lambda is wrapped by composableLambda
                // with its own fixed key.
                ComposedModifierFactory.alertDialog(dismiss, ComposableLambdas.composableLambda(629931176, new SectionsKt$QuickHelpButton$5(open), composerImpl), null,
                        ComposableLambdas.composableLambda(2019225190, new SectionsKt$QuickHelpButton$6(open, chapterOpen), composerImpl), ComposableLambdas.composableLambda(-886448092, new Callback2() {
                    @Override
                    public Object invoke(Object composerArg, Object changedArg) {
                        invoke((Composer) composerArg, ((Number) changedArg).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Composer inner, int innerChanged) {
                        if ((innerChanged & 3) == 2) {
                            ComposerImpl skipImpl = (ComposerImpl) inner;
                            if (skipImpl.getSkipping()) {
                                skipImpl.skipToGroupEnd();
                                return;
                            }
                        }
                        // Shows the button label again in default text styling.
                        TextComposables.text(labelText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, inner, 0, 0, 131070);
                    }
                }, composerImpl), ComposableLambdas.composableLambda(-191801085, new Callback2() {
                    @Override
                    public Object invoke(Object composerArg, Object changedArg) {
                        invoke((Composer) composerArg, ((Number) changedArg).intValue());
                        return Unit.INSTANCE;
                    }

                    // Numbered list of the help lines.
                    public final void invoke(Composer inner, int innerChanged) {
                        if ((innerChanged & 3) == 2) {
                            ComposerImpl skipImpl = (ComposerImpl) inner;
                            if (skipImpl.getSkipping()) {
                                skipImpl.skipToGroupEnd();
                                return;
                            }
                        }
                        // One gap value of 10 spaces both the column's lines and the number and
                        // text inside each line.
                        float gap = 10;
                        Spacing spacing = Arrangement.spacedBy(gap);
                        String[] texts = lineTexts;
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spacing, AlignmentDefaults.START, inner, 6);
                        ComposerImpl innerImpl = (ComposerImpl) inner;
                        int columnKeyHash = innerImpl.compoundKeyHash;
                        LocalMap columnLocals = innerImpl.currentLocalMap();
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        Modifier2 columnMaterialized = ComposedModifierFactory.materialize(inner, base);
                        UiNode.Companion.getClass();
                        NodeFactory columnConstructor = UiNodeSetters.CONSTRUCTOR;
                        NodeApplier applier = innerImpl.applier;
                        innerImpl.startReusableNode();
                        if (innerImpl.inserting) {
                            innerImpl.createNode(columnConstructor);
                        } else {
                            innerImpl.useNode();
                        }
                        Updaters.set(inner, UiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
                        Updaters.set(inner, UiNodeSetters.SET_LOCAL_MAP, columnLocals);
                        ComposeSetter columnKeySetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), columnKeyHash)) {
                            NodeUpdater.applyKeyHash(columnKeyHash, innerImpl, columnKeyHash, columnKeySetter);
                        }
                        Updaters.set(inner, UiNodeSetters.SET_MODIFIER, columnMaterialized);
                        // Lines are emitted in array order inside a replace group with no per-item
                        // keys, so identity is by position, and a changed array recomposes the
                        // lines in place.
                        innerImpl.startReplaceGroup(84650586);
                        // number is incremented before use, so the lines read 1, 2, 3 and so on.
                        // An empty array produces an empty column.
                        int number = 0;
                        for (String line : texts) {
                            number++;
                            // Each line is a top-aligned row, so the number stays beside the first
                            // line of a wrapped text.
                            RowMeasurePolicy linePolicy = RowLayout.measurePolicy(Arrangement.spacedBy(gap), AlignmentDefaults.TOP, inner, 6);
                            int lineKeyHash = innerImpl.compoundKeyHash;
                            LocalMap lineLocals = innerImpl.currentLocalMap();
                            Modifier2 lineMaterialized = ComposedModifierFactory.materialize(inner, base);
                            UiNode.Companion.getClass();
                            NodeFactory lineConstructor = UiNodeSetters.CONSTRUCTOR;
                            innerImpl.startReusableNode();
                            if (innerImpl.inserting) {
                                innerImpl.createNode(lineConstructor);
                            } else {
                                innerImpl.useNode();
                            }
                            Updaters.set(inner, UiNodeSetters.SET_MEASURE_POLICY, linePolicy);
                            Updaters.set(inner, UiNodeSetters.SET_LOCAL_MAP, lineLocals);
                            ComposeSetter lineKeySetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                            if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), lineKeyHash)) {
                                NodeUpdater.applyKeyHash(lineKeyHash, innerImpl, lineKeyHash, lineKeySetter);
                            }
                            Updaters.set(inner, UiNodeSetters.SET_MODIFIER, lineMaterialized);
                            String numberText = String.valueOf(number);
                            TextWeight numberWeight = TextWeight.STRONG;
                            CompositionLocal dimensLocal = LocalDimens.local;
                            // The number is bold and in the accent colour, while the line text
                            // uses the default style.
                            TextComposables.text(numberText, null, ((Dimens) ((ComposerImpl) inner).consume(dimensLocal)).accent, 0L, numberWeight, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, inner, 196608, 0, 131034);
                            TextComposables.text(line, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, inner, 0, 0, 131070);
                            // Closes this line's row. The replace group and the column are closed
                            // after the loop, in reverse order of opening.
                            innerImpl.end(true);
                        }
                        innerImpl.end(false);
                        innerImpl.end(true);
                    }
                }, composerImpl), null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772592, 16276);
            }
            // Ends the replace group around the open-gated dialog. The chapter dialog below sits
            // outside it, so it can show while open is false.
            composerImpl.end(false);
            if (isChapterOpen(chapterOpen)) {
                // The chapter is read from help only while the chapter flag is set.
                String chapter = help.getChapter();
                composerImpl.startReplaceGroup(154022356);
                boolean chapterChanged = composerImpl.changed(chapterOpen);
                Object rememberedClose = composerImpl.rememberedValue();
                if (chapterChanged || rememberedClose == empty) {
                    // Rebuilt when the chapter holder changes, and handed to ManualChapterDialog
                    // as closeChapter.
                    rememberedClose = new StateAction(5, chapterOpen);
                    composerImpl.updateRememberedValue(rememberedClose);
                }
                Action closeChapter = (Action) rememberedClose;
                composerImpl.end(false);
                Stage8Kt.ManualChapterDialog(chapter, closeChapter, composerImpl, 0);
            }
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The null-Help path installs HelpRestart with a last argument of 0 and returns early;
            // this normal ending uses 1.
            scope.updateBlock = new HelpRestart(help, changed, 1);
        }
    }

    /**
     * Holder for the chapter flag, starting at false, built the same way as newOpenStateImpl.
     */
    private static final StateHolder newChapterStateImpl() {
        return StateCollector.mutableStateOf(Boolean.FALSE);
    }

    private static final boolean isChapterOpen(StateHolder stateHolder) {
        return (Boolean) stateHolder.getValue();
    }

    /**
     * Package-visible rather than private so SectionsKt$QuickHelpButton$6 in this package can
     * raise the chapter flag.
     */
    static final void setChapterOpen(StateHolder stateHolder, boolean open) {
        stateHolder.setValue(open);
    }

    /**
     * Sets the help-open flag to true; closeOpenImpl is its counterpart.
     */
    private static final Unit showOpenImpl(StateHolder stateHolder) {
        setOpen(stateHolder, true);
        return Unit.INSTANCE;
    }

    private static final Unit closeOpenImpl(StateHolder stateHolder) {
        setOpen(stateHolder, false);
        return Unit.INSTANCE;
    }

    /**
     * Clears only the chapter flag and leaves the help-open flag as it is.
     */
    private static final Unit collapseOpenImpl(StateHolder stateHolder) {
        setChapterOpen(stateHolder, false);
        return Unit.INSTANCE;
    }

    /**
     * Reruns QuickHelpButton with the saved Help and the lowest changed bit set.
     * quickHelpSkipRestartImpl has the same body.
     */
    private static final Unit quickHelpRestartImpl(Help help, int changed, Composer composer, int force) {
        QuickHelpButton(help, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit quickHelpSkipRestartImpl(Help help, int changed, Composer composer, int force) {
        QuickHelpButton(help, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    private static final StateHolder newOpenStateImpl() {
        return StateCollector.mutableStateOf(Boolean.FALSE);
    }

    private static final boolean isOpen(StateHolder stateHolder) {
        return (Boolean) stateHolder.getValue();
    }

    /**
     * Package-visible so both dialog button classes in this package can clear the help-open flag.
     */
    static final void setOpen(StateHolder stateHolder, boolean open) {
        stateHolder.setValue(open);
    }

    /**
     * Draws a scrollable column filled with LocalSideMenu's brush. It contains the app name, one
     * row per Section in Section.getEntries() order, a weighted spacer, then the footer and a
     * version line. The row equal to current gets the chosen background, a coloured side mark, a
     * bold title and full-strength colours. The Apps row adds a badge with badgeCount when the
     * count is above zero, and each row's click action is built from onPick and that row's
     * section.
     */
    public static final void SideMenu(Section current, int badgeCount, String footer, Callback1 onPick, Composer composer, int changed) {
        Checks.notNullParameter(current, "current");
        Checks.notNullParameter(footer, "footer");
        Checks.notNullParameter(onPick, "onPick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1896263761);
        int dirty;
        // Change bits per parameter are: current 2/4, badgeCount 16/32, footer 128/256 and onPick
        // 1024/2048. The higher value of each pair means changed, and bits already supplied by the
        // caller turn the comparison off.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(current) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInt(badgeCount) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(footer) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onPick) ? 2048 : 1024;
        }
        // 0x493 keeps each parameter's same bit plus the lowest bit. 1170 is 2+16+128+1024, so the
        // body is skipped only when all four parameters are unchanged and the composer is
        // skipping.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SideMenu menu = (SideMenu) composerImpl.consume(ThemeKt.getLocalSideMenu());
            // The scroll state comes from Updaters.rememberScrollState, so the scroll position
            // survives recomposition.
            Modifier2 scrolled = Updaters.verticalScroll(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.c.o(232),
                    1.0F), (unnamed.nm) menu.getBrush()), Updaters.rememberScrollState(composerImpl), true);
            // One gap value of 12 is reused in several modifier calls, in the row spacing and as
            // the rows' rounded corner radius.
            float gap = 12;
            Modifier2 padded = androidx.compose.foundation.layout.a.i(scrolled, gap, 18);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(4), AlignmentDefaults.START, composerImpl, 6);
            int columnKeyHash = composerImpl.compoundKeyHash;
            LocalMap columnLocals = composerImpl.currentLocalMap();
            Modifier2 columnMaterialized = ComposedModifierFactory.materialize(composerImpl, padded);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
            Updaters.set(composerImpl, UiNodeSetters.SET_LOCAL_MAP, columnLocals);
            ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                NodeUpdater.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, columnMaterialized);
            String appName = StringResources.string(composerImpl, R.string.app_name);
            long textColour = menu.getText_0d7_KjU();
            TextStyle2 titleLarge = ((Theme) composerImpl.consume(LocalTheme.local)).titleLarge;
            TextWeight strong = TextWeight.STRONG;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            TextComposables.text(appName, androidx.compose.foundation.layout.a.k(modifier, gap, 0.0F, 0.0F, 14, 6), textColour, 0L, strong, null, 0L,
                    null, 0L, 0, false, 0, 0, titleLarge, composerImpl, 196656, 0, 65496);
            composerImpl.startReplaceGroup(718344480);
            // Rows follow the Section.getEntries() order, and each row gets its own replace group
            // for its remembered action.
            for (Section section : (Iterable<Section>) Section.getEntries()) {
                // Selection compares the section with current by identity.
                boolean selected = section == current;
                Modifier2 itemBase = ScrollModifiers.clip(TestTagKt.testTag(androidx.compose.foundation.layout.c.d(modifier, 1.0F),
                        "nav-" + section.name()), RoundShapes.rounded(gap));
                long background = selected ? menu.getChosen_0d7_KjU() : ColorValue.TRANSPARENT;
                ShapeSpec rectangle = Widgets.rectangleShape;
                Modifier2 itemBackground = androidx.compose.foundation.a.b(itemBase, background, rectangle);
                Role tab = new Role(4);
                composerImpl.startReplaceGroup(1463811840);
                // Rebuilds the row's action when onPick's dirty bits read exactly 2048, the
                // changed value, or when this row's section differs from the stored one. The
                // non-short-circuit | keeps the section comparison running on every pass.
                boolean invalid = (dirty & 0x1c00) == 2048 | composerImpl.changed(section);
                Object rememberedPick = composerImpl.rememberedValue();
                if (invalid || rememberedPick == ComposerCompanion.EMPTY) {
                    rememberedPick = new PickAction(onPick, 1, section);
                    composerImpl.updateRememberedValue(rememberedPick);
                }
                Action pick = (Action) rememberedPick;
                composerImpl.end(false);
                Modifier2 itemModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.h(androidx.compose.foundation.a.e(itemBackground,
                        null, tab, pick, 3), 48, 0.0F, 2), gap, 0.0F, 2);
                VerticalAlignment centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
                RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(gap), centerVertically, composerImpl, 54);
                int rowKeyHash = composerImpl.compoundKeyHash;
                LocalMap rowLocals = composerImpl.currentLocalMap();
                Modifier2 rowMaterialized = ComposedModifierFactory.materialize(composerImpl, itemModifier);
                UiNode.Companion.getClass();
                NodeFactory rowConstructor = UiNodeSetters.CONSTRUCTOR;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(rowConstructor);
                } else {
                    composerImpl.useNode();
                }
                Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                Updaters.set(composerImpl, UiNodeSetters.SET_LOCAL_MAP, rowLocals);
                ComposeSetter rowKeySetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    NodeUpdater.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowKeySetter);
                }
                Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, rowMaterialized);
                // The side mark box is emitted for every row and is transparent when the row is
                // not selected, so icons and titles sit at the same offset in all rows.
                Modifier2 markSize = androidx.compose.foundation.layout.c.m(modifier, 3, 22);
                RoundedShape pill = RoundShapes.FULL;
                Boxes.box(androidx.compose.foundation.a.b(ScrollModifiers.clip(markSize, pill), selected ? menu.getMark_0d7_KjU() : ColorValue.TRANSPARENT, rectangle), composerImpl,
                        0);
                VectorIcon icon = VectorIcon.of(section.getIcon());
                // Selected rows use the text colour for both icon and title; other rows use the
                // quiet colour.
                long iconTint = selected ? menu.getText_0d7_KjU() : menu.getQuiet_0d7_KjU();
                IconViews.icon(icon, null, androidx.compose.foundation.layout.c.l(modifier, 20), iconTint, composerImpl, 432, 0);
                String title = StringResources.string(composerImpl, section.getTitle());
                long titleColour = selected ? menu.getText_0d7_KjU() : menu.getQuiet_0d7_KjU();
                CompositionLocal localTheme = LocalTheme.local;
                TextStyle2 titleSmall = ((Theme) composerImpl.consume(localTheme)).titleSmall;
                TextWeight titleWeight = selected ? TextWeight.STRONG : TextWeight.NORMAL;
                if (!(1.0F > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero");
                }
                // The title takes weight 1 with fill, which pushes the optional badge to the row's
                // trailing edge.
                TextComposables.text(title, new LayoutWeightElement(1.0F, true), titleColour, 0L, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, titleSmall, composerImpl,
                        0, 3120, 55256);
                composerImpl.startReplaceGroup(-1322890230);
                // Only the Apps row can show a badge, and only for a positive count; zero or a
                // negative count shows nothing.
                if (section == Section.Apps && badgeCount > 0) {
                    String badgeText = String.valueOf(badgeCount);
                    long onBadge = menu.getOnBadge_0d7_KjU();
                    TextStyle2 labelSmall = ((Theme) composerImpl.consume(localTheme)).labelSmall;
                    TextWeight badgeWeight = TextWeight.STRONG;
                    TextComposables.text(badgeText,
                            androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(ScrollModifiers.clip(modifier, pill),
                            menu.getBadge_0d7_KjU(), rectangle), 7, 1), onBadge, 0L, badgeWeight, null, 0L, null, 0L, 0, false,
                            0, 0, labelSmall, composerImpl, 196608, 0, 65496);
                }
                composerImpl.end(false);
                // Closes this section's row node before the next entry.
                composerImpl.end(true);
            }
            composerImpl.end(false);
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            // The weighted spacer sits between the last row and the footer and takes the column's
            // leftover height.
            Spacers.spacer(composerImpl, new LayoutWeightElement(1.0F, true));
            long quiet = menu.getQuiet_0d7_KjU();
            CompositionLocal localTheme = LocalTheme.local;
            TextStyle2 footerStyle = ((Theme) composerImpl.consume(localTheme)).bodySmall;
            // dirty >> 6 & 0xe moves footer's 128/256 bits into the text call's first-parameter
            // slot. An unchanged footer (128) becomes 2, and a changed one (256) becomes 4.
            TextComposables.text(footer, androidx.compose.foundation.layout.a.k(modifier, gap, gap, 0.0F, 0.0F, 12), quiet, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, footerStyle, composerImpl, dirty >> 6 & 0xe | 0x30, 0, 65528);
            // The version is formatted into the side_version string resource as its single
            // argument.
            String version = StringResources.stringWithArgs(R.string.side_version, new Object[]{"1.6.5"}, composerImpl);
            long versionColour = menu.getQuiet_0d7_KjU();
            TextStyle2 versionStyle = ((Theme) composerImpl.consume(localTheme)).bodySmall;
            TextComposables.text(version, androidx.compose.foundation.layout.a.k(modifier, gap, 0.0F, 0.0F, 0.0F, 14), versionColour, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, versionStyle, composerImpl, 48, 0, 65528);
            // Closes the menu's column node.
            composerImpl.end(true);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MultiRestart(current, badgeCount, footer, onPick, changed, 1);
        }
    }

    /**
     * Forwards the chosen section to onPick.
     */
    private static final Unit pickSectionImpl(Callback1 onPick, Section section) {
        onPick.invoke(section);
        return Unit.INSTANCE;
    }

    private static final Unit sideMenuRestartImpl(Section current, int badgeCount, String footer, Callback1 onPick, int changed, Composer composer, int force) {
        SideMenu(current, badgeCount, footer, onPick, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows two text buttons, tagged tick-all- and untick-all- plus tag, whose actions are built
     * from onSet; nothing is drawn when total is below 2. Tick is enabled only when enabled is
     * true and ticked < total, and untick only when enabled is true and ticked > 0. For example,
     * ticked=0 with total=4 enables only tick, ticked=4 with total=4 enables only untick, and
     * ticked=2 with total=4 enables both.
     */
    public static final void TickAll(int ticked, int total, String tag, boolean enabled, Callback1 onSet, Composer composer, int changed, int defaults) {
        Checks.notNullParameter(tag, "tag");
        Checks.notNullParameter(onSet, "onSet");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-584946129);
        int dirty;
        // A set bit in defaults marks a parameter as omitted. Its change bits are then filled in
        // full (6, 0x30, 0x180, 0xc00 or 0x6000), so no comparison runs. Of the five parameters,
        // only enabled gets a substitute value, true, further down.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInt(ticked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInt(total) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(tag) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onSet) ? 16384 : 8192;
        }
        // 0x2493 keeps the same bit of each of the five parameters plus the lowest bit. 9362 is
        // 2+16+128+1024+8192, so skipping needs all five unchanged.
        if ((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            // Nothing to tick in bulk with fewer than two entries.
            if (total < 2) {
                // The early exit ends the restart group and installs its own restart block before
                // returning, because the common ending at the bottom is not reached.
                RestartScope earlyScope = composerImpl.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateBlock = new TickAllRestart(ticked, total, tag, enabled, onSet, changed, defaults, 0);
                    return;
                }
                return;
            }
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(4), AlignmentDefaults.CENTER_VERTICALLY, composerImpl, 54);
            int rowKeyHash = composerImpl.compoundKeyHash;
            LocalMap rowLocals = composerImpl.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier2 rowMaterialized = ComposedModifierFactory.materialize(composerImpl, modifier);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updaters.set(composerImpl, UiNodeSetters.SET_LOCAL_MAP, rowLocals);
            ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                NodeUpdater.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, rowMaterialized);
            // When ticked equals or exceeds total, as when every entry is ticked, the tick button
            // is disabled.
            boolean canTick = enabled && ticked < total;
            Modifier2 tickTag = (Modifier2) TestTagKt.testTag(modifier, "tick-all-".concat(tag));
            composerImpl.startReplaceGroup(1623110195);
            // onSet's bits read exactly 16384, the changed value, when onSet counts as changed.
            // Both remembered actions are rebuilt in that case, each in its own replace group.
            int onSetBits = dirty & 0xe000;
            boolean onSetChanged = onSetBits == 16384;
            Object rememberedTick = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.EMPTY;
            if (onSetChanged || rememberedTick == empty) {
                rememberedTick = new CallbackAction(onSet, 9);
                composerImpl.updateRememberedValue(rememberedTick);
            }
            Action tickAll = (Action) rememberedTick;
            composerImpl.end(false);
            ComposableSingletons$SectionsKt singletons = ComposableSingletons$SectionsKt.INSTANCE;
            // The label comes from a shared singleton lambda, and the enabled state is canTick.
            Buttons.textButton(tickAll, tickTag, canTick, null, null, null, singletons.getLambda_3$app_release(), composerImpl, 805306368, 504);
            boolean canUntick = enabled && ticked > 0;
            Modifier2 untickTag = (Modifier2) TestTagKt.testTag(modifier, "untick-all-".concat(tag));
            composerImpl.startReplaceGroup(1623116372);
            boolean onSetChangedForUntick = onSetBits == 16384;
            Object rememberedUntick = composerImpl.rememberedValue();
            if (onSetChangedForUntick || rememberedUntick == empty) {
                rememberedUntick = new CallbackAction(onSet, 10);
                composerImpl.updateRememberedValue(rememberedUntick);
            }
            Action untickAll = (Action) rememberedUntick;
            composerImpl.end(false);
            Buttons.textButton(untickAll, untickTag, canUntick, null, null, null, singletons.getLambda_4$app_release(), composerImpl, 805306368, 504);
            // Closes the button row.
            composerImpl.end(true);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TickAllRestart(ticked, total, tag, enabled, onSet, changed, defaults, 1);
        }
    }

    private static final Unit tickAllSkipRestartImpl(int ticked, int total, String tag, boolean enabled, Callback1 onSet, int changed, int defaults, Composer composer,
            int force) {
        TickAll(ticked, total, tag, enabled, onSet, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reports true to onSet; tickAllOffImpl reports false.
     */
    private static final Unit tickAllOnImpl(Callback1 onSet) {
        onSet.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    private static final Unit tickAllOffImpl(Callback1 onSet) {
        onSet.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    private static final Unit tickAllRestartImpl(int ticked, int total, String tag, boolean enabled, Callback1 onSet, int changed, int defaults, Composer composer,
            int force) {
        TickAll(ticked, total, tag, enabled, onSet, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one tile as a card whose modifier chain receives tile.getOnOpen() as its action.
     * Inside is a column with a header row and a muted body text. The header row holds the icon in
     * a rounded box with the accent container colours, the title taking the remaining width, and a
     * Warn pill when the tile's badge is non-empty.
     */
    private static final void ToolCard(final ToolTile tile, final VectorIcon icon, Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(69927740);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(tile) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(icon) ? 32 : 16;
        }
        // There are three parameters: tile 2/4, icon 16/32 and modifier 128/256. 0x93 masked down
        // to 146 (2+16+128) means all three are unchanged.
        if ((((changed & 0x180) == 0 ? dirty | (composerImpl.changed(modifier) ? 256 : 128) : dirty) & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposedModifierFactory.card(androidx.compose.foundation.a.e(modifier, null, new Role(0), tile.getOnOpen(), 3), null, null, null,
                    ComposableLambdas.composableLambda(89670190, new Callback3() {
                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    invoke((CardScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(CardScope cardScope, Composer inner, int innerChanged) {
                    Checks.notNullParameter(cardScope, "$this$Card");
                    // The card content lambda's scope argument uses the 16 bit here. When the
                    // masked bits read 16 and the composer is skipping, the card content is
                    // reused.
                    if ((innerChanged & 0x11) == 16) {
                        ComposerImpl skipImpl = (ComposerImpl) inner;
                        if (skipImpl.getSkipping()) {
                            skipImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    float padding = 16;
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    Modifier2 padded = androidx.compose.foundation.layout.a.h(base, padding);
                    Spacing spacing = Arrangement.spacedBy(6);
                    // tile and icon are final parameters captured by the anonymous class, so the
                    // card content reads the values from the ToolCard call that created it.
                    ToolTile shownTile = tile;
                    VectorIcon shownIcon = icon;
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spacing, AlignmentDefaults.START, inner, 6);
                    ComposerImpl innerImpl = (ComposerImpl) inner;
                    int columnKeyHash = innerImpl.compoundKeyHash;
                    LocalMap columnLocals = innerImpl.currentLocalMap();
                    Modifier2 columnMaterialized = ComposedModifierFactory.materialize(inner, padded);
                    UiNode.Companion.getClass();
                    NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
                    NodeApplier applier = innerImpl.applier;
                    innerImpl.startReusableNode();
                    if (innerImpl.inserting) {
                        innerImpl.createNode(constructor);
                    } else {
                        innerImpl.useNode();
                    }
                    ComposeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
                    Updaters.set(inner, setMeasurePolicy, columnPolicy);
                    ComposeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
                    Updaters.set(inner, setLocalMap, columnLocals);
                    ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), columnKeyHash)) {
                        NodeUpdater.applyKeyHash(columnKeyHash, innerImpl, columnKeyHash, setKeyHash);
                    }
                    ComposeSetter setModifier = UiNodeSetters.SET_MODIFIER;
                    Updaters.set(inner, setModifier, columnMaterialized);
                    VerticalAlignment centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(10), centerVertically, inner, 54);
                    int rowKeyHash = innerImpl.compoundKeyHash;
                    LocalMap rowLocals = innerImpl.currentLocalMap();
                    Modifier2 rowMaterialized = ComposedModifierFactory.materialize(inner, base);
                    innerImpl.startReusableNode();
                    if (innerImpl.inserting) {
                        innerImpl.createNode(constructor);
                    } else {
                        innerImpl.useNode();
                    }
                    Updaters.set(inner, setMeasurePolicy, rowPolicy);
                    Updaters.set(inner, setLocalMap, rowLocals);
                    if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), rowKeyHash)) {
                        NodeUpdater.applyKeyHash(rowKeyHash, innerImpl, rowKeyHash, setKeyHash);
                    }
                    Updaters.set(inner, setModifier, rowMaterialized);
                    Modifier2 iconBox = ScrollModifiers.clip(androidx.compose.foundation.layout.c.l(base, 36), RoundShapes.rounded(11));
                    CompositionLocal dimensLocal = LocalDimens.local;
                    ComposerImpl reader = (ComposerImpl) inner;
                    // The icon box is clipped to a rounded shape before its accentContainer fill,
                    // and the icon is tinted with onAccentContainer from the same LocalDimens.
                    Modifier2 iconBackground = androidx.compose.foundation.a.b(iconBox, ((Dimens) reader.consume(dimensLocal)).accentContainer, Widgets.rectangleShape);
                    BoxMeasurePolicy boxPolicy = Boxes.measurePolicy(AlignmentDefaults.CENTER, false);
                    int boxKeyHash = innerImpl.compoundKeyHash;
                    LocalMap boxLocals = innerImpl.currentLocalMap();
                    Modifier2 boxMaterialized = ComposedModifierFactory.materialize(inner, iconBackground);
                    innerImpl.startReusableNode();
                    if (innerImpl.inserting) {
                        innerImpl.createNode(constructor);
                    } else {
                        innerImpl.useNode();
                    }
                    Updaters.set(inner, setMeasurePolicy, boxPolicy);
                    Updaters.set(inner, setLocalMap, boxLocals);
                    if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), boxKeyHash)) {
                        NodeUpdater.applyKeyHash(boxKeyHash, innerImpl, boxKeyHash, setKeyHash);
                    }
                    Updaters.set(inner, setModifier, boxMaterialized);
                    long iconTint = ((Dimens) reader.consume(dimensLocal)).onAccentContainer;
                    IconViews.icon(shownIcon, null, androidx.compose.foundation.layout.c.l(base, 20), iconTint, inner, 432, 0);
                    // Closes the icon box; the title and the pill continue in the header row.
                    innerImpl.end(true);
                    String title = shownTile.getTitle();
                    CompositionLocal themeLocal = LocalTheme.local;
                    TextStyle2 titleMedium = ((Theme) reader.consume(themeLocal)).titleMedium;
                    TextWeight normal = TextWeight.NORMAL;
                    if (!(1.0F > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    TextComposables.text(title, new LayoutWeightElement(1.0F, true), 0L, 0L, normal, null, 0L, null, 0L, 0, false, 0, 0, titleMedium,
                            inner, 196608, 0, 65500);
                    innerImpl.startReplaceGroup(910526976);
                    if (shownTile.getBadge().length() > 0) {
                        // 48 fills Pill's tone bits (0x30), so Pill does not compare the tone and
                        // compares only the badge text. When that text is unchanged, Pill's masked
                        // bits read 16+2=18 and it can skip.
                        SectionsKt.Pill(shownTile.getBadge(), PillTone.Warn, inner, 48);
                    }
                    innerImpl.end(false);
                    // Closes the header row; the body text below is the column's second child.
                    innerImpl.end(true);
                    String body = shownTile.getBody();
                    TextStyle2 bodyMedium = ((Theme) reader.consume(themeLocal)).bodyMedium;
                    TextComposables.text(body, null, ((Dimens) reader.consume(dimensLocal)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, inner, 0, 0,
                            65530);
                    // Closes the card's column.
                    innerImpl.end(true);
                }
            }, composerImpl), composerImpl, 196608, 30);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TripleRestart(tile, icon, modifier, changed, 3);
        }
    }

    private static final Unit toolCardRestartImpl(ToolTile tile, VectorIcon icon, Modifier2 modifier, int changed, Composer composer, int force) {
        ToolCard(tile, icon, modifier, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a bordered, pill-shaped chip holding text and, when status is non-empty, a Warn pill.
     * onOpen goes into the modifier chain as the chip's action. An omitted status (defaults bit 2)
     * becomes the empty string, so no pill is shown.
     */
    public static final void ToolChip(String text, String status, Action onOpen, Composer composer, int changed, int defaults) {
        Checks.notNullParameter(text, "text");
        Checks.notNullParameter(onOpen, "onOpen");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1216601843);
        int dirty;
        // Defaults bits 1, 2 and 4 mark text, status and onOpen as omitted, which fills their
        // change bits instead of comparing them. Only status has a substitute value.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int statusDefault = defaults & 2;
        String shownStatus;
        if (statusDefault != 0) {
            dirty |= 0x30;
            shownStatus = status;
        } else if ((changed & 0x30) == 0) {
            shownStatus = status;
            dirty |= composerImpl.changed(status) ? 32 : 16;
        } else {
            shownStatus = status;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onOpen) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Applied only after the skip test, so a skipped pass never replaces the status value.
            shownStatus = statusDefault != 0 ? "" : shownStatus;
            RoundedShape pill = RoundShapes.FULL;
            Modifier2 clipped = ScrollModifiers.clip(EmptyModifier.INSTANCE, pill);
            CompositionLocal localDimens = LocalDimens.local;
            // The chip is clipped to a full pill shape, filled with chipBack, and then bordered at
            // width 1 in the outline colour on the same shape.
            Modifier2 filled = androidx.compose.foundation.a.b(clipped, ((Dimens) composerImpl.consume(localDimens)).chipBack, Widgets.rectangleShape);
            long outline = ((Dimens) composerImpl.consume(localDimens)).outline;
            ColorBrush border = new ColorBrush(outline);
            Modifier2 rowModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.h(androidx.compose.foundation.a.e(filled.then(androidx.compose.foundation.Elements.border(1,
                    border, pill)), null, new Role(0), onOpen, 3), 40, 0.0F, 2), 14, 0.0F, 2);
            VerticalAlignment centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(8), centerVertically, composerImpl, 54);
            int rowKeyHash = composerImpl.compoundKeyHash;
            LocalMap rowLocals = composerImpl.currentLocalMap();
            Modifier2 rowMaterialized = ComposedModifierFactory.materialize(composerImpl, rowModifier);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updaters.set(composerImpl, UiNodeSetters.SET_LOCAL_MAP, rowLocals);
            ComposeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                NodeUpdater.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            Updaters.set(composerImpl, UiNodeSetters.SET_MODIFIER, rowMaterialized);
            TextStyle2 labelLarge = ((Theme) composerImpl.consume(LocalTheme.local)).labelLarge;
            // dirty & 0xe forwards text's change bits to the text call.
            TextComposables.text(text, null, 0L, 0L, TextWeight.NORMAL, null, 0L, null, 0L, 0, false, 1, 0, labelLarge, composerImpl, dirty & 0xe | 0x30000, 3072, 57310);
            composerImpl.startReplaceGroup(-1414441868);
            if (shownStatus.length() > 0) {
                // dirty >> 3 & 0xe moves status's 16/32 bits into Pill's text slot (16 becomes 2,
                // 32 becomes 4). 0x30 fills Pill's tone bits because the tone here is always Warn.
                Pill(shownStatus, PillTone.Warn, composerImpl, dirty >> 3 & 0xe | 0x30);
            }
            composerImpl.end(false);
            composerImpl.end(true);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MultiRestart(text, shownStatus, onOpen, changed, defaults);
        }
    }

    private static final Unit toolChipRestartImpl(String text, String status, Action onOpen, int changed, int defaults, Composer composer, int force) {
        ToolChip(text, status, onOpen, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays out tiles in rows inside BoxWithConstraints, so the column count can follow the
     * available width. Each row holds up to that many ToolCards with equal weight, so the cards in
     * a row share its width evenly. Tiles without their own icon use the grid's icon.
     */
    public static final void ToolGrid(final List<ToolTile> tiles, final VectorIcon icon, Composer composer, int changed) {
        Checks.notNullParameter(tiles, "tiles");
        Checks.notNullParameter(icon, "icon");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1889319703);
        int dirty;
        if ((changed & 6) == 0) {
            // changedInstance compares the list by identity, so passing a new list instance counts
            // as changed even when it has the same contents.
            dirty = (composerImpl.changedInstance(tiles) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // There are two parameters, tiles 2/4 and icon 16/32; 18 under mask 0x13 means both are
        // unchanged.
        if ((((changed & 0x30) == 0 ? dirty | (composerImpl.changed(icon) ? 32 : 16) : dirty) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The content lambda runs inside BoxWithConstraints, so it runs again with the new
            // constraints when the incoming width changes.
            ScrollModifiers.boxWithConstraints(androidx.compose.foundation.layout.c.d(EmptyModifier.INSTANCE, 1.0F), null, ComposableLambdas.composableLambda(983641939, new Callback3() {
                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    invoke((ConstraintsScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(ConstraintsScope constraintsScope, Composer inner, int innerChanged) {
                    Checks.notNullParameter(constraintsScope, "$this$BoxWithConstraints");
                    int columns = 2;
                    // The constraints scope uses the 2/4 bits and is compared on each call. The
                    // grid content is reused only when that comparison reads same and the composer
                    // is skipping.
                    if ((((innerChanged & 6) == 0 ? innerChanged | (((ComposerImpl) inner).changed(constraintsScope) ? 4 : 2) : innerChanged) & 0x13) == 18) {
                        ComposerImpl skipImpl = (ComposerImpl) inner;
                        if (skipImpl.getSkipping()) {
                            skipImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Column count follows the available width.
                    ConstraintsScopeImpl constraints = (ConstraintsScopeImpl) constraintsScope;
                    // A width of 780 or more gives 3 columns, a width under 500 gives 1, and
                    // anything in between keeps the starting value of 2. For example, a width of
                    // 640 gives 2.
                    if (Float.compare(constraints.getMaxWidth(), 780) >= 0) {
                        columns = 3;
                    } else if (Float.compare(constraints.getMaxWidth(), 500) < 0) {
                        columns = 1;
                    }
                    float gap = 12;
                    Spacing spacing = Arrangement.spacedBy(gap);
                    List<ToolTile> allTiles = tiles;
                    VectorIcon fallbackIcon = icon;
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spacing, AlignmentDefaults.START, inner, 6);
                    ComposerImpl innerImpl = (ComposerImpl) inner;
                    int columnKeyHash = innerImpl.compoundKeyHash;
                    LocalMap columnLocals = innerImpl.currentLocalMap();
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    Modifier2 columnMaterialized = ComposedModifierFactory.materialize(inner, base);
                    UiNode.Companion.getClass();
                    NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
                    NodeApplier applier = innerImpl.applier;
                    innerImpl.startReusableNode();
                    if (innerImpl.inserting) {
                        innerImpl.createNode(constructor);
                    } else {
                        innerImpl.useNode();
                    }
                    Updaters.set(inner, UiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
                    Updaters.set(inner, UiNodeSetters.SET_LOCAL_MAP, columnLocals);
                    ComposeSetter columnKeySetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), columnKeyHash)) {
                        NodeUpdater.applyKeyHash(columnKeyHash, innerImpl, columnKeyHash, columnKeySetter);
                    }
                    Updaters.set(inner, UiNodeSetters.SET_MODIFIER, columnMaterialized);
                    innerImpl.startReplaceGroup(-2040027144);
                    // chunked splits the tiles into consecutive lists of at most columns items, so
                    // 5 tiles in 2 columns give rows of 2, 2 and 1. An empty list gives no rows.
                    ArrayList rows = Lists.chunked(allTiles, columns);
                    int rowCount = rows.size();
                    int rowIndex = 0;
                    while (rowIndex < rowCount) {
                        Object row = rows.get(rowIndex);
                        rowIndex++;
                        List rowTiles = (List) row;
                        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(gap), AlignmentDefaults.TOP, inner, 6);
                        int rowKeyHash = innerImpl.compoundKeyHash;
                        LocalMap rowLocals = innerImpl.currentLocalMap();
                        Modifier2 rowMaterialized = ComposedModifierFactory.materialize(inner, base);
                        UiNode.Companion.getClass();
                        NodeFactory rowConstructor = UiNodeSetters.CONSTRUCTOR;
                        innerImpl.startReusableNode();
                        if (innerImpl.inserting) {
                            innerImpl.createNode(rowConstructor);
                        } else {
                            innerImpl.useNode();
                        }
                        Updaters.set(inner, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                        Updaters.set(inner, UiNodeSetters.SET_LOCAL_MAP, rowLocals);
                        ComposeSetter rowKeySetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (innerImpl.inserting || !Checks.areEqual(innerImpl.rememberedValue(), rowKeyHash)) {
                            NodeUpdater.applyKeyHash(rowKeyHash, innerImpl, rowKeyHash, rowKeySetter);
                        }
                        Updaters.set(inner, UiNodeSetters.SET_MODIFIER, rowMaterialized);
                        innerImpl.startReplaceGroup(893219347);
                        for (ToolTile tile : (List<ToolTile>) rowTiles) {
                            VectorIcon tileIcon = tile.getIcon();
                            // A tile without an icon falls back to the grid-level icon passed to
                            // ToolGrid.
                            if (tileIcon == null) {
                                tileIcon = fallbackIcon;
                                fallbackIcon = tileIcon;
                            }
                            if (!(1.0F > 0.0)) {
                                Requirements.fail("invalid weight; must be greater than zero");
                            }
                            // Each card gets weight 1, so all the cards in a row get the same
                            // width.
                            SectionsKt.ToolCard(tile, tileIcon,
                                    androidx.compose.foundation.layout.c.b(new LayoutWeightElement(1.0F
                                    > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 1.0F), inner, 0);
                        }
                        innerImpl.end(false);
                        innerImpl.startReplaceGroup(893222867);
                        // Pad short rows so cards keep the same width.
                        int missing = columns - rowTiles.size();
                        // With 2 columns and a last row of 1 tile, missing is 1 and one weighted
                        // spacer fills the empty cell; full rows add no spacers.
                        for (int n = 0; n < missing; n++) {
                            if (!(1.0F > 0.0)) {
                                Requirements.fail("invalid weight; must be greater than zero");
                            }
                            Spacers.spacer(inner, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
                        }
                        innerImpl.end(false);
                        // Closes this row's node. The replace groups around the cards and spacers
                        // were ended just above.
                        innerImpl.end(true);
                    }
                    innerImpl.end(false);
                    innerImpl.end(true);
                }
            }, composerImpl), composerImpl, 3078);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PairRestart(changed, 5, tiles, icon);
        }
    }

    private static final Unit toolGridRestartImpl(List tiles, VectorIcon icon, int changed, Composer composer, int force) {
        ToolGrid(tiles, icon, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the usage_access_restricted text in the muted colour, an optional extra note chosen
     * through ReportKt, and a text button whose action is built from the current Context.
     * openAppSettingsImpl opens this app's details page in system settings.
     */
    public static final void UsageAccessHint(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1405197643);
        // With no parameters, the hint is skipped only when changed is exactly 0 and the composer
        // is skipping; any nonzero changed runs the body.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The Context is read once here and captured by the button action below.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String restricted = StringResources.string(composerImpl, R.string.usage_access_restricted);
            CompositionLocal localTheme = LocalTheme.local;
            TextStyle2 bodyMedium = ((Theme) composerImpl.consume(localTheme)).bodyMedium;
            CompositionLocal localDimens = LocalDimens.local;
            TextComposables.text(restricted, null, ((Dimens) composerImpl.consume(localDimens)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composerImpl, 0, 0, 65530);
            // usageBrandNote is used when it is non-zero; otherwise brandNote is used. A resource
            // id of 0 means no note, so when both return 0, only the restricted text and the
            // button are shown.
            int usageBrandNote = ReportKt.usageBrandNote();
            Integer usageNote = usageBrandNote;
            if (usageBrandNote == 0) {
                usageNote = null;
            }
            int note;
            if (usageNote != null) {
                note = usageNote;
            } else {
                note = ReportKt.brandNote();
            }
            composerImpl.startReplaceGroup(-2118979319);
            if (note != 0) {
                String noteText = StringResources.string(composerImpl, note);
                TextStyle2 noteStyle = ((Theme) composerImpl.consume(localTheme)).bodyMedium;
                TextComposables.text(noteText, null, ((Dimens) composerImpl.consume(localDimens)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composerImpl, 0, 0, 65530);
            }
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-2118972361);
            boolean contextChanged = composerImpl.changedInstance(context);
            Object rememberedOpen = composerImpl.rememberedValue();
            // Rebuilt when the Context instance changes, so the action does not keep an old
            // Context.
            if (contextChanged || rememberedOpen == ComposerCompanion.EMPTY) {
                rememberedOpen = new ContextAction(context, 0);
                composerImpl.updateRememberedValue(rememberedOpen);
            }
            Action openSettings = (Action) rememberedOpen;
            composerImpl.end(false);
            Buttons.textButton(openSettings, null, false, null, null, null, ComposableSingletons$SectionsKt.INSTANCE.getLambda_5$app_release(),
                    composerImpl, 805306368, 510);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IntRestart(changed, 6);
        }
    }

    /**
     * Starts the application-details settings screen for this app's own package, with a flag added
     * to the intent. Any exception thrown while starting it is caught and dropped, so the call
     * returns Unit either way.
     */
    private static final Unit openAppSettingsImpl(Context context) {
        try {
            context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName())).addFlags(268435456));
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    private static final Unit usageAccessHintRestartImpl(int changed, Composer composer, int force) {
        UsageAccessHint(composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows words in default text styling, followed by BusyBar with defaults bit 1 set. The bar
     * therefore always gets a null progress and is either indeterminate or absent.
     */
    public static final void Waiting(String words, Composer composer, int changed) {
        Checks.notNullParameter(words, "words");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2127264901);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(words) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty & 0xe forwards the change bits of words to the text call.
            TextComposables.text(words, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, dirty & 0xe, 0, 131070);
            // Passing 1 as defaults marks BusyBar's progress as omitted, so BusyBar replaces it
            // with null.
            BusyBar(null, composerImpl, 0, 1);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StringRestart(changed, 7, words);
        }
    }

    private static final Unit waitingRestartImpl(String words, int changed, Composer composer, int force) {
        Waiting(words, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * This method and the public static methods after it, up to the one before reduceMotion,
     * forward to their private Impl counterparts. Only openPrivacyPolicy reorders its arguments.
     */
    public static StateHolder newOpenState() {
        return newOpenStateImpl();
    }

    public static Unit tickAllSkipRestart(int ticked, int total, String tag, boolean enabled, Callback1 onSet, int changed, int defaults, Composer composer, int force) {
        return tickAllSkipRestartImpl(ticked, total, tag, enabled, onSet, changed, defaults, composer, force);
    }

    public static Unit privacyLinkRestart(String tag, int changed, Composer composer, int force) {
        return privacyLinkRestartImpl(tag, changed, composer, force);
    }

    public static Callback2 pageToolsDefault() {
        return pageToolsDefaultImpl();
    }

    public static Unit collapseOpen(StateHolder stateHolder) {
        return collapseOpenImpl(stateHolder);
    }

    public static Unit closeOpen(StateHolder stateHolder) {
        return closeOpenImpl(stateHolder);
    }

    public static Unit sideMenuRestart(Section current, int badgeCount, String footer, Callback1 onPick, int changed, Composer composer, int force) {
        return sideMenuRestartImpl(current, badgeCount, footer, onPick, changed, composer, force);
    }

    public static Unit markHeaderSemantics(SemanticsReceiver receiver) {
        return markHeaderSemanticsImpl(receiver);
    }

    /**
     * Takes the holder first but passes it last to openPrivacyPolicyImpl, so callers must follow
     * this public order.
     */
    public static Unit openPrivacyPolicy(StateHolder noBrowser, Context context, String url) {
        return openPrivacyPolicyImpl(context, url, noBrowser);
    }

    public static Unit pickSection(Callback1 onPick, Section section) {
        return pickSectionImpl(onPick, section);
    }

    public static Unit pillRestart(String text, PillTone tone, int changed, Composer composer, int force) {
        return pillRestartImpl(text, tone, changed, composer, force);
    }

    public static Unit showOpen(StateHolder stateHolder) {
        return showOpenImpl(stateHolder);
    }

    public static Unit tickAllRestart(int ticked, int total, String tag, boolean enabled, Callback1 onSet, int changed, int defaults, Composer composer, int force) {
        return tickAllRestartImpl(ticked, total, tag, enabled, onSet, changed, defaults, composer, force);
    }

    public static Help helpDefault() {
        return helpDefaultImpl();
    }

    public static Unit busyBarRestart(Float progress, int changed, int defaults, Composer composer, int force) {
        return busyBarRestartImpl(progress, changed, defaults, composer, force);
    }

    public static Unit quickHelpSkipRestart(Help help, int changed, Composer composer, int force) {
        return quickHelpSkipRestartImpl(help, changed, composer, force);
    }

    public static StateHolder newChapterState() {
        return newChapterStateImpl();
    }

    public static Unit openAppSettings(Context context) {
        return openAppSettingsImpl(context);
    }

    public static Unit toolGridRestart(List tiles, VectorIcon icon, int changed, Composer composer, int force) {
        return toolGridRestartImpl(tiles, icon, changed, composer, force);
    }

    public static String subtitleDefault() {
        return subtitleDefaultImpl();
    }

    public static Action menuSearchDefault() {
        return menuSearchDefaultImpl();
    }

    public static Unit toolChipRestart(String text, String status, Action onOpen, int changed, int defaults, Composer composer, int force) {
        return toolChipRestartImpl(text, status, onOpen, changed, defaults, composer, force);
    }

    public static Unit waitingRestart(String words, int changed, Composer composer, int force) {
        return waitingRestartImpl(words, changed, composer, force);
    }

    public static Unit checkedLineSkipRestart(long time, int changed, Composer composer, int force) {
        return checkedLineSkipRestartImpl(time, changed, composer, force);
    }

    public static float clampProgress(Float progress) {
        return clampProgressImpl(progress);
    }

    public static Unit checkedLineRestart(long time, int changed, Composer composer, int force) {
        return checkedLineRestartImpl(time, changed, composer, force);
    }

    public static Unit pageHeaderRestart(String title, int changed, Composer composer, int force) {
        return pageHeaderRestartImpl(title, changed, composer, force);
    }

    public static Unit toolCardRestart(ToolTile tile, VectorIcon icon, Modifier2 modifier, int changed, Composer composer, int force) {
        return toolCardRestartImpl(tile, icon, modifier, changed, composer, force);
    }

    public static Unit tickAllOn(Callback1 onSet) {
        return tickAllOnImpl(onSet);
    }

    public static Unit quickHelpRestart(Help help, int changed, Composer composer, int force) {
        return quickHelpRestartImpl(help, changed, composer, force);
    }

    public static Unit tickAllOff(Callback1 onSet) {
        return tickAllOffImpl(onSet);
    }

    public static Unit usageAccessHintRestart(int changed, Composer composer, int force) {
        return usageAccessHintRestartImpl(changed, composer, force);
    }

    /**
     * Returns true only when the global animator_duration_scale setting is exactly 0. A missing
     * setting reads as the default 1.0 and gives false, and so does any exception from the lookup.
     */
    public static final boolean reduceMotion(Context context) {
        Checks.notNullParameter(context, "context");
        try {
            return Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clamps to the range [0, 1]: 1.4 becomes 1.0, -0.2 becomes 0.0, and 0.35 stays 0.35.
     */
    private static final float clampProgressImpl(Float progress) {
        return Ranges.coerceIn(progress, 0.0F, 1.0F);
    }

    /**
     * Returns null, the value for which QuickHelpButton draws nothing.
     */
    private static final Help helpDefaultImpl() {
        return null;
    }

    /**
     * Returns the empty string, the value for which PageHeader leaves out the subtitle line.
     */
    private static final String subtitleDefaultImpl() {
        return "";
    }

    private static final Callback2 pageToolsDefaultImpl() {
        return null;
    }

    /**
     * Returns null, the value for which PageHeader leaves out the search button.
     */
    private static final Action menuSearchDefaultImpl() {
        return null;
    }

    static {
        // Each local gets its own DefaultFactory instance, created once at class load. The static
        // final fields above are assigned only here.
        DefaultFactory helpFactory = new DefaultFactory(7);
        LocalHelp = new DynamicLocal(helpFactory);
        DefaultFactory subtitleFactory = new DefaultFactory(8);
        LocalSubtitle = new DynamicLocal(subtitleFactory);
        DefaultFactory pageToolsFactory = new DefaultFactory(9);
        LocalPageTools = new DynamicLocal(pageToolsFactory);
        DefaultFactory menuSearchFactory = new DefaultFactory(10);
        LocalMenuSearch = new DynamicLocal(menuSearchFactory);
        PageWidth = 960;
        MoreIcon = ComposedModifierFactory.moreIcon();
    }

    /**
     * There are three outcomes. A non-null progress gives a determinate bar whose value comes
     * through a remembered supplier. A null progress gives an indeterminate bar unless
     * Stage13Kt.still(context) is true, in which case nothing is drawn. Each branch opens a
     * replace group with its own key, and the bar carries the test tag busy.
     */
    public static final void BusyBar(Float progress, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(43311829);
        int progressDefault = defaults & 1;
        int dirty;
        // Defaults bit 1 marks progress as omitted. Its change bits are filled with 6, and if the
        // body runs, progress is replaced by null.
        if (progressDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(progress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (progressDefault != 0) {
                progress = null;
            }
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // One modifier and test tag serve both bar kinds.
            Modifier2 barModifier = (Modifier2) TestTagKt.testTag(androidx.compose.foundation.layout.c.d(EmptyModifier.INSTANCE, 1.0F), "busy");
            if (progress != null) {
                composerImpl.startReplaceGroup(-402902360);
                composerImpl.startReplaceGroup(-402901292);
                // (dirty & 0xe) == 4 means progress counts as changed. In that case the supplier
                // is rebuilt with the new value; otherwise the stored supplier is reused.
                boolean progressChanged = (dirty & 0xe) == 4;
                Object rememberedProgress = composerImpl.rememberedValue();
                if (progressChanged || rememberedProgress == ComposerCompanion.EMPTY) {
                    rememberedProgress = new ProgressSupplier(progress, 1);
                    composerImpl.updateRememberedValue(rememberedProgress);
                }
                Action progressValue = (Action) rememberedProgress;
                composerImpl.end(false);
                ProgressBars.determinate(progressValue, barModifier, 0L, 0L, 0, 0.0F, null, composerImpl, 48);
                composerImpl.end(false);
            } else if (!Stage13Kt.still(context)) {
                composerImpl.startReplaceGroup(-402898185);
                ProgressBars.indeterminate(barModifier, 0L, 0L, 0, 0.0F, composerImpl, 6);
                composerImpl.end(false);
            } else {
                // The empty replace group keeps this branch's own key in place even though nothing
                // is drawn.
                composerImpl.startReplaceGroup(395091015);
                composerImpl.end(false);
            }
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FloatRestart(progress, changed, defaults, 3);
        }
    }

    private static final Unit busyBarRestartImpl(Float progress, int changed, int defaults, Composer composer, int force) {
        BusyBar(progress, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Shows the checked_at string filled with a time formatted from time, in muted bodySmall text
     * tagged checked-at. new Date reads time as milliseconds since the epoch.
     */
    public static final void CheckedLine(long time, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1510268770);
        // time is compared with changedLong. Skipping needs 2 in the low bits and a skipping
        // composer.
        if ((((changed & 6) == 0 ? (composerImpl.changedLong(time) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // A zero or negative time draws nothing. The early return ends the restart group and
            // installs its restart block itself.
            if (time <= 0L) {
                RestartScope earlyScope = composerImpl.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateBlock = new LongRestart(time, changed, 0);
                    return;
                }
                return;
            }
            // getTimeInstance(2) uses the medium time style, since DateFormat.MEDIUM is 2, in the
            // default locale. The text therefore shows only the time of day, not the date.
            Object[] formatArgs = {DateFormat.getTimeInstance(2).format(new Date(time))};
            String checkedAt = StringResources.stringWithArgs(R.string.checked_at, formatArgs, composerImpl);
            TextStyle2 bodySmall = ((Theme) composerImpl.consume(LocalTheme.local)).bodySmall;
            long muted = ((Dimens) composerImpl.consume(LocalDimens.local)).mutedText;
            TextComposables.text(checkedAt, TestTagKt.testTag(EmptyModifier.INSTANCE, "checked-at"), muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composerImpl, 48, 0, 65528);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LongRestart(time, changed, 1);
        }
    }

    private static final Unit checkedLineSkipRestartImpl(long time, int changed, Composer composer, int force) {
        CheckedLine(time, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit checkedLineRestartImpl(long time, int changed, Composer composer, int force) {
        CheckedLine(time, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Starts a VIEW intent for url with a flag added. failed starts as true and is cleared only
     * after startActivity returns, so any exception leaves it true. The flag is written on every
     * call, so a later success hides a fallback line shown after an earlier failure.
     */
    private static final Unit openPrivacyPolicyImpl(Context context, String url, StateHolder stateHolder) {
        boolean failed = true;
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456));
            failed = false;
        } catch (Exception e) {
        }
        setPrivacyNoBrowser(stateHolder, failed);
        return Unit.INSTANCE;
    }
}
