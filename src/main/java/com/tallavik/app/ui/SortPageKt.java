/*
 * Builds the sort screen and the card that opens it. SortCard draws a card with a title, body text
 * and a button that calls onStart. SortPage asks Sorter for proposed moves over the given apps and
 * rule book, remembers them sorted, keeps a mutable set of picked move ids and shows a header, an
 * optional note and a lazy list of move rows. Unless staff is set, the page also shows a tick-all
 * control and an apply button. Remembered values are recomputed only when their inputs change, and
 * the public static methods at the end forward to the private helpers that toggle, apply and rank
 * moves.
 */
package com.tallavik.app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.R;
import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Sorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.Action;
import unnamed.Alignments;
import unnamed.AppColors;
import unnamed.Arrangements;
import unnamed.BackHandlers;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.Callback3;
import unnamed.CardScope;
import unnamed.ChangedFlags;
import unnamed.Checks;
import unnamed.CollectionSizes;
import unnamed.ColorLocals;
import unnamed.ColumnLayouts;
import unnamed.ColumnMeasure;
import unnamed.Comparisons;
import unnamed.ComposableBlock;
import unnamed.ComposableLambdas;
import unnamed.ComposableRestartLambda;
import unnamed.ComposerConstants;
import unnamed.ContextActionLambda;
import unnamed.CountChecks;
import unnamed.EmptySets;
import unnamed.EmptySlot;
import unnamed.FontWeights;
import unnamed.IndexedLambda;
import unnamed.IterableOps;
import unnamed.LayoutCalls;
import unnamed.LazyContentLambda;
import unnamed.LazyListBuilder;
import unnamed.LazyListBuilderImpl;
import unnamed.ListLambda;
import unnamed.ListStateLambda;
import unnamed.LocalMap;
import unnamed.MapSizing;
import unnamed.MaterialWidgets;
import unnamed.ModifierRoot;
import unnamed.MutableValue;
import unnamed.NodeApplier;
import unnamed.NodeFactory;
import unnamed.NodeHashes;
import unnamed.NodeOps;
import unnamed.NodeSetter;
import unnamed.PageRestartLambda;
import unnamed.Preconditions;
import unnamed.RestartScope;
import unnamed.RowContentScope;
import unnamed.RowLayouts;
import unnamed.RowMeasure;
import unnamed.SemanticsModifiers;
import unnamed.SemanticsReceiver;
import unnamed.SemanticsSetters;
import unnamed.SetOps;
import unnamed.Spacers;
import unnamed.States;
import unnamed.StaticLocal;
import unnamed.StringResources;
import unnamed.TextLook;
import unnamed.Texts;
import unnamed.TypeLocals;
import unnamed.TypeScale;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.UiNodes;
import unnamed.UnitValue;
import unnamed.Updaters;
import unnamed.VerticalAlign;

public final class SortPageKt {
    /**
     * Draws the start card. The body is skipped only when the onStart bits report no change and
     * the composer is skipping. Afterwards, if endRestart returns a scope, a restart lambda
     * capturing onStart and the original changed bits is stored in it.
     */
    public static final void SortCard(Action $onStart, UiComposer composer, int changed) {
        Checks.requireParam($onStart, "onStart");
        UiComposerImpl ui = (UiComposerImpl) composer;
        ui.startRestart(-1353440182);
        // If the caller left the onStart bits (mask 6) unset, 2 is ORed in when onStart is the
        // same instance and 4 when it is not. The low two bits then equal 2 only when onStart is
        // unchanged and bit 1 is clear.
        if ((((changed & 6) == 0 ? (ui.changedInstance($onStart) ? 4 : 2) | changed : changed) & 3) == 2
                && ui.isSkipping()) {
            ui.skipToEnd();
        } else {
            LayoutCalls.card(androidx.compose.ui.platform.a.a(
                    androidx.compose.foundation.layout.c.d(ModifierRoot.INSTANCE, 1.0F), "sort-groups"),
                    null, null, null, ComposableLambdas.remember(-672346052, new Callback3() {
                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((CardScope) o, (UiComposer) o1, ((Number) o2).intValue());
                    return UnitValue.INSTANCE;
                }

                public final void invoke(CardScope $this$Card, UiComposer cardComposer, int cardChanged) {
                    Checks.requireParam($this$Card, "$this$Card");
                    // Inside the card, skipping is allowed only when the masked bits are exactly
                    // 16 and the composer reports it is skipping.
                    if ((cardChanged & 0x11) == 16) {
                        UiComposerImpl skipping = (UiComposerImpl) cardComposer;
                        if (skipping.isSkipping()) {
                            skipping.skipToEnd();
                            return;
                        }
                    }
                    float padding = 16;
                    ModifierRoot root = ModifierRoot.INSTANCE;
                    UiModifier padded = androidx.compose.foundation.layout.a.h(root, padding);
                    VerticalAlign centerVertical = Alignments.CENTER_VERTICAL;
                    Action onStart = $onStart;
                    RowMeasure rowMeasure = RowLayouts.measure(Arrangements.ROW_START, centerVertical, cardComposer, 48);
                    UiComposerImpl ui = (UiComposerImpl) cardComposer;
                    int rowHash = ui.compoundHash;
                    LocalMap rowLocals = ui.localMap();
                    UiModifier rowModifier = LayoutCalls.materialize(cardComposer, padded);
                    UiNodes.COMPANION.getClass();
                    NodeFactory factory = NodeOps.CREATE;
                    NodeApplier applier = ui.applier;
                    // Same node sequence as for every layout in this file: create while inserting,
                    // otherwise reuse, then set measure and locals, apply the hash when inserting
                    // or when the remembered hash differs, and set the modifier.
                    ui.startNode();
                    if (ui.inserting) {
                        ui.createNode(factory);
                    } else {
                        ui.useNode();
                    }
                    NodeSetter setMeasure = NodeOps.SET_MEASURE;
                    Updaters.set(cardComposer, setMeasure, rowMeasure);
                    NodeSetter setLocals = NodeOps.SET_LOCALS;
                    Updaters.set(cardComposer, setLocals, rowLocals);
                    NodeSetter setHash = NodeOps.SET_HASH;
                    if (ui.inserting || !Checks.same(ui.remembered(), rowHash)) {
                        NodeHashes.apply(rowHash, ui, rowHash, setHash);
                    }
                    NodeSetter setModifier = NodeOps.SET_MODIFIER;
                    Updaters.set(cardComposer, setModifier, rowModifier);
                    if (!(1.0F > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    // The weighted column, spaced by 2, holds the title and body and takes the
                    // space left beside the spacer and button.
                    ColumnMeasure columnMeasure = ColumnLayouts.measure(Arrangements.spacedBy(2),
                            Alignments.START_HORIZONTAL, cardComposer, 6);
                    int columnHash = ui.compoundHash;
                    LocalMap columnLocals = ui.localMap();
                    UiModifier columnModifier = LayoutCalls.materialize(cardComposer, weight);
                    ui.startNode();
                    if (ui.inserting) {
                        ui.createNode(factory);
                    } else {
                        ui.useNode();
                    }
                    Updaters.set(cardComposer, setMeasure, columnMeasure);
                    Updaters.set(cardComposer, setLocals, columnLocals);
                    if (ui.inserting || !Checks.same(ui.remembered(), columnHash)) {
                        NodeHashes.apply(columnHash, ui, columnHash, setHash);
                    }
                    Updaters.set(cardComposer, setModifier, columnModifier);
                    String title = StringResources.string(cardComposer, R.string.sort_card_title);
                    StaticLocal typeLocal = TypeLocals.TYPE_SCALE;
                    UiComposerImpl current = (UiComposerImpl) cardComposer;
                    TextLook titleStyle = ((TypeScale) current.consume(typeLocal)).cardTitle;
                    Texts.text(title, null, 0L, 0L, FontWeights.CARD_TITLE, null, 0L, null, 0L, 0, false, 0, 0,
                            titleStyle, cardComposer, 196608, 0, 65502);
                    String body = StringResources.string(cardComposer, R.string.sort_card_body);
                    TextLook bodyStyle = ((TypeScale) current.consume(typeLocal)).bodyText;
                    Texts.text(body, null, ((AppColors) current.consume(ColorLocals.COLORS)).mutedText, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, cardComposer, 0, 0, 65530);
                    // Closes the text column, so the spacer and button below are placed in the
                    // row.
                    ui.end(true);
                    Spacers.spacer(cardComposer, androidx.compose.foundation.layout.c.o(12));
                    Buttons.button(onStart, androidx.compose.foundation.layout.c.h(root, 48, 0.0F, 2), false, null,
                            null, null, null, null,
                            ComposableSingletons$SortPageKt.INSTANCE.getLambda_1$app_release(), cardComposer,
                            805306416, 508);
                    // Closes the row node.
                    ui.end(true);
                }
            }, ui), ui, 196614, 30);
        }
        RestartScope scope = ui.endRestart();
        if (scope != null) {
            scope.onRestart = new ComposableRestartLambda($onStart, changed, 5);
        }
    }

    /**
     * Re-enters SortCard with the saved changed bits plus bit 1, passed through
     * ChangedFlags.update.
     */
    private static final UnitValue SortCard$lambda$0(Action onStart, int changed, UiComposer composer, int force) {
        SortCard(onStart, composer, ChangedFlags.update(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Composes the sort page. Unless the caller supplied them, each of the five inputs gets a pair
     * of dirty bits: book 4/2, apps 32/16, staff 256/128, onBack 2048/1024 and apply 16384/8192.
     * The page then builds the remembered moves, the picked-id state and the label map and emits
     * the page column. At the end, a restart lambda holding all inputs and the original changed
     * bits is stored if a scope exists.
     */
    public static final void SortPage(RuleBook book, List<AppEntry> apps, boolean staff, Action onBack, Callback3 apply,
            UiComposer composer, int changed) {
        Checks.requireParam(book, "book");
        Checks.requireParam(apps, "apps");
        Checks.requireParam(onBack, "onBack");
        Checks.requireParam(apply, "apply");
        UiComposerImpl ui = (UiComposerImpl) composer;
        ui.startRestart(341361223);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (ui.changedInstance(book) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ui.changedInstance(apps) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ui.changedFlag(staff) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ui.changedInstance(onBack) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ui.changedInstance(apply) ? 16384 : 8192;
        }
        // 9362 is 2|16|128|1024|8192, the "unchanged" bit of every input, with bit 1 clear, so any
        // changed input or a set bit 1 makes the page run.
        if ((dirty & 0x2493) == 9362 && ui.isSkipping()) {
            ui.skipToEnd();
        } else {
            // Read here because the apply action below needs it to build the done message from
            // resources.
            Context context = (Context) ui.consume(AndroidCompositionLocals_androidKt.b);
            BackHandlers.handleBack(false, dirty >> 6 & 0x70, onBack, ui, 1);
            // Proposed moves, ticked ones first, then by app label.
            ui.startReplace(2108149019);
            boolean inputsChanged = ui.changed(book) | ui.changed(apps);
            Object movesSlot = ui.remembered();
            Object empty = ComposerConstants.EMPTY;
            // Recomputed when book or apps changed; the new moves list then also resets the picked
            // ids below.
            if (inputsChanged || movesSlot == empty) {
                Sorter sorter = Sorter.INSTANCE;
                // Each AppEntry is reduced to a Sorter.App of id, category and system flag before
                // Sorter builds its proposals.
                ArrayList<Sorter.App> sorterApps = new ArrayList<>(CollectionSizes.sizeOf(apps));
                for (AppEntry entry : apps) {
                    sorterApps.add(new Sorter.App(entry.getId(), entry.getCategory(), entry.getSystem()));
                }
                movesSlot = IterableOps.sortedWith(sorter.proposals(sorterApps, book),
                        Comparisons.compareBy(new IndexedLambda(20), new ListLambda(apps, 1)));
                ui.updateRemembered(movesSlot);
            }
            List moves = (List) movesSlot;
            ui.end(false);
            // Ids of the moves that start out ticked.
            ui.startReplace(2108157120);
            boolean movesChanged = ui.changed(moves);
            Object pickedSlot = ui.remembered();
            // Remembered against the moves list, so a new list discards any choices the user made
            // and restores the ticked defaults. For example, moves a (ticked), b and c (ticked)
            // start as {a, c}, and duplicate ids collapse to one.
            if (movesChanged || pickedSlot == empty) {
                ArrayList ticked = new ArrayList<>();
                Iterator iterator = moves.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((Sorter.Move) next).getTicked()) {
                        ticked.add(next);
                    }
                }
                ArrayList tickedIds = new ArrayList<>(CollectionSizes.sizeOf(ticked));
                int size = ticked.size();
                int index = 0;
                while (index < size) {
                    Object next = ticked.get(index);
                    index++;
                    tickedIds.add(((Sorter.Move) next).getId());
                }
                pickedSlot = States.mutableState(IterableOps.toSet(tickedIds));
                ui.updateRemembered(pickedSlot);
            }
            MutableValue picked = (MutableValue) pickedSlot;
            ui.end(false);
            // App id to label.
            ui.startReplace(2108160355);
            boolean appsChanged = ui.changed(apps);
            Object labelsSlot = ui.remembered();
            // A LinkedHashMap keeps the apps order, and if two apps share an id the later label
            // replaces the earlier one. The initial capacity is MapSizing.capacity of the app
            // count, raised to at least 16.
            if (appsChanged || labelsSlot == empty) {
                int capacity = MapSizing.capacity(CollectionSizes.sizeOf(apps));
                int initial = capacity < 16 ? 16 : capacity;
                LinkedHashMap built = new LinkedHashMap<>(initial);
                labelsSlot = built;
                for (AppEntry entry : apps) {
                    built.put(entry.getId(), entry.getLabel());
                }
                ui.updateRemembered(labelsSlot);
            }
            Map labels = (Map) labelsSlot;
            ui.end(false);
            UiModifier pageModifier = androidx.compose.foundation.layout.a.j(
                    androidx.compose.foundation.layout.c.p(androidx.compose.foundation.layout.c.c,
                            SectionsKt.getPageWidth() + 40), 16, 0.0F, 2);
            float gap = 8;
            ColumnMeasure columnMeasure = ColumnLayouts.measure(Arrangements.spacedBy(gap), Alignments.START_HORIZONTAL,
                    ui, 6);
            int columnHash = ui.compoundHash;
            LocalMap columnLocals = ui.localMap();
            UiModifier columnModifier = LayoutCalls.materialize(ui, pageModifier);
            UiNodes.COMPANION.getClass();
            NodeFactory factory = NodeOps.CREATE;
            ui.startNode();
            if (ui.inserting) {
                ui.createNode(factory);
            } else {
                ui.useNode();
            }
            NodeSetter setMeasure = NodeOps.SET_MEASURE;
            Updaters.set(ui, setMeasure, columnMeasure);
            NodeSetter setLocals = NodeOps.SET_LOCALS;
            Updaters.set(ui, setLocals, columnLocals);
            NodeSetter setHash = NodeOps.SET_HASH;
            if (ui.inserting || !Checks.same(ui.remembered(), columnHash)) {
                NodeHashes.apply(columnHash, ui, columnHash, setHash);
            }
            NodeSetter setModifier = NodeOps.SET_MODIFIER;
            Updaters.set(ui, setModifier, columnModifier);
            // Group closed by whichever branch of the moves check below runs, before the column
            // node ends.
            ui.startReplace(-1586350033);
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier headerPadding = androidx.compose.foundation.layout.a.k(root, 0.0F, gap, 0.0F, 0.0F, 13);
            VerticalAlign centerVertical = Alignments.CENTER_VERTICAL;
            RowMeasure headerMeasure = RowLayouts.measure(Arrangements.ROW_START, centerVertical, ui, 48);
            int headerHash = ui.compoundHash;
            LocalMap headerLocals = ui.localMap();
            UiModifier headerModifier = LayoutCalls.materialize(ui, headerPadding);
            ui.startNode();
            if (ui.inserting) {
                ui.createNode(factory);
            } else {
                ui.useNode();
            }
            Updaters.set(ui, setMeasure, headerMeasure);
            Updaters.set(ui, setLocals, headerLocals);
            if (ui.inserting || !Checks.same(ui.remembered(), headerHash)) {
                NodeHashes.apply(headerHash, ui, headerHash, setHash);
            }
            Updaters.set(ui, setModifier, headerModifier);
            // The back icon calls onBack, the same action given to BackHandlers.handleBack above.
            MaterialWidgets.iconButton(onBack, null, false, null,
                    ComposableSingletons$SortPageKt.INSTANCE.getLambda_2$app_release(), ui,
                    dirty >> 9 & 0xe | 0x30000, 30);
            String title = StringResources.string(ui, R.string.sort_title);
            StaticLocal typeLocal = TypeLocals.TYPE_SCALE;
            TextLook titleStyle = ((TypeScale) ui.consume(typeLocal)).pageTitle;
            FontWeights titleWeight = FontWeights.PAGE_TITLE;
            double weightValue = 1.0F;
            if (!(weightValue > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            LayoutWeightElement titleWeightElement = new LayoutWeightElement(1.0F, true);
            // This semantics lambda has no inputs, so it is created once and reused from its slot.
            ui.startReplace(680339191);
            Object semanticsSlot = ui.remembered();
            if (semanticsSlot == empty) {
                semanticsSlot = new IndexedLambda(21);
                ui.updateRemembered(semanticsSlot);
            }
            Callback1 headingSemantics = (Callback1) semanticsSlot;
            ui.end(false);
            Texts.text(title, SemanticsModifiers.semantics(titleWeightElement, false, headingSemantics), 0L, 0L,
                    titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, ui, 196608, 0, 65500);
            SectionsKt.QuickHelpButton(Help.Sort, ui, 6);
            // Closes the header row node.
            ui.end(true);
            ui.startReplace(1888503954);
            if (staff) {
                Texts.text(StringResources.string(ui, R.string.staff_rules_note), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, ((TypeScale) ui.consume(typeLocal)).bodyText, ui, 0, 0, 65534);
            }
            ui.end(false);
            ui.startReplace(1888507920);
            // With no moves only the sort_none text is shown, and this branch closes both its own
            // group and the group opened before the header.
            if (moves.isEmpty()) {
                Texts.text(StringResources.string(ui, R.string.sort_none), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, ((TypeScale) ui.consume(typeLocal)).itemTitle, ui, 0, 0, 65534);
                ui.end(false);
                ui.end(false);
            } else {
                // Closes only the moves-check group; the outer page group is closed after the
                // apply button.
                ui.end(false);
                String intro = StringResources.string(ui, R.string.sort_intro);
                TextLook introStyle = ((TypeScale) ui.consume(typeLocal)).bodyText;
                Texts.text(intro, null, ((AppColors) ui.consume(ColorLocals.COLORS)).mutedText, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, introStyle, ui, 0, 0, 65530);
                ui.startReplace(1888520282);
                if (!staff) {
                    int tickedCount;
                    if (moves.isEmpty()) {
                        tickedCount = 0;
                    } else {
                        // Counts the listed moves whose ids are in the picked set; for example, 3
                        // moves with 2 picked gives TickAll(2, 3, ...). The ++ < 0 test trips only
                        // if the count wraps past Integer.MAX_VALUE.
                        Iterator iterator = moves.iterator();
                        tickedCount = 0;
                        while (iterator.hasNext()) {
                            Sorter.Move move = (Sorter.Move) iterator.next();
                            if (SortPage$lambda$9(picked).contains(move.getId()) && ++tickedCount < 0) {
                                CountChecks.overflow();
                                throw null;
                            }
                        }
                    }
                    int total = moves.size();
                    ui.startReplace(1888522545);
                    // The tick-all callback is rebuilt when the picked holder or the moves list
                    // changes.
                    boolean tickAllChanged = ui.changed(picked) | ui.changedInstance(moves);
                    Object tickAllSlot = ui.remembered();
                    if (tickAllChanged || tickAllSlot == empty) {
                        tickAllSlot = new ListStateLambda(moves, 10, picked);
                        ui.updateRemembered(tickAllSlot);
                    }
                    Callback1 onTickAll = (Callback1) tickAllSlot;
                    ui.end(false);
                    SectionsKt.TickAll(tickedCount, total, "sort", false, onTickAll, ui, 384, 8);
                }
                ui.end(false);
                if (!(weightValue > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero");
                }
                LayoutWeightElement listWeight = new LayoutWeightElement(1.0F, true);
                ui.startReplace(1888527801);
                // The row-building lambda captures moves, labels, staff, picked and apps, so it is
                // rebuilt if any of them changes. The staff term tests for the 256 bit set at the
                // staff check.
                boolean contentChanged = ui.changedInstance(moves) | ui.changedInstance(labels) | ui.changed(picked)
                        | (dirty & 0x380) == 256 | ui.changedInstance(apps);
                Object contentSlot = ui.remembered();
                List shownMoves;
                // Both paths leave shownMoves equal to the current moves list; on the rebuild path
                // it is assigned inside the constructor call.
                if (!contentChanged && contentSlot != empty) {
                    shownMoves = moves;
                } else {
                    LazyContentLambda lazyContent = new LazyContentLambda(shownMoves = moves, labels, staff, picked,
                            apps);
                    ui.updateRemembered(lazyContent);
                    contentSlot = lazyContent;
                }
                Callback1 content = (Callback1) contentSlot;
                ui.end(false);
                LayoutCalls.lazyColumn(0, 510, null, null, null, ui, null, content, null, listWeight, null, false);
                // Apply button, not shown for staff-managed rules.
                ui.startReplace(1888585827);
                if (!staff) {
                    // Recomputed on every composition as the moves, in list order, whose ids are
                    // in the picked set; the button label and the apply action both use it.
                    ArrayList chosen = new ArrayList<>();
                    List $chosen = chosen;
                    Iterator iterator = shownMoves.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Sorter.Move move = (Sorter.Move) next;
                        if (SortPage$lambda$9(picked).contains(move.getId())) {
                            chosen.add(next);
                        }
                    }
                    // The apply button is enabled only when at least one move is picked.
                    boolean hasChosen = !chosen.isEmpty();
                    UiModifier applyModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.a.k(
                            androidx.compose.foundation.layout.c.h(androidx.compose.foundation.layout.c.d(root, 1.0F),
                                    52, 0.0F, 2), 0.0F, 0.0F, 0.0F, gap, 7), "sort-apply");
                    ui.startReplace(1888590719);
                    // The apply action is rebuilt when context or chosen changes, or when the
                    // apply (16384) or onBack (2048) changed bit is set.
                    boolean applyChanged = ui.changedInstance(context) | ui.changedInstance(chosen)
                            | (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048;
                    Object applySlot = ui.remembered();
                    if (applyChanged || applySlot == empty) {
                        ContextActionLambda applyAction = new ContextActionLambda(context, chosen, apply, onBack, 1);
                        ui.updateRemembered(applyAction);
                        applySlot = applyAction;
                    }
                    Action onApply = (Action) applySlot;
                    ui.end(false);
                    Buttons.button(onApply, applyModifier, hasChosen, null, null, null, null, null,
                            ComposableLambdas.remember(1925153409, new Callback3() {
                        @Override
                        public Object invoke(Object o, Object o1, Object o2) {
                            invoke((RowContentScope) o, (UiComposer) o1, ((Number) o2).intValue());
                            return UnitValue.INSTANCE;
                        }

                        public final void invoke(RowContentScope $this$Button, UiComposer buttonComposer,
                                int buttonChanged) {
                            Checks.requireParam($this$Button, "$this$Button");
                            if ((buttonChanged & 0x11) == 16) {
                                UiComposerImpl skipping = (UiComposerImpl) buttonComposer;
                                if (skipping.isSkipping()) {
                                    skipping.skipToEnd();
                                    return;
                                }
                            }
                            // The sort_apply plural uses the number of chosen moves both as its
                            // quantity and as its format argument, so 3 picked moves pass 3 for
                            // each.
                            Texts.text(StringResources.plural(R.plurals.sort_apply, $chosen.size(),
                                    new Object[]{$chosen.size()}, buttonComposer), null, 0L, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, buttonComposer, 0, 0, 131070);
                        }
                    }, ui), ui, 805306416, 504);
                }
                // Closes the apply-button group; the next end(false) closes the group opened
                // before the header.
                ui.end(false);
                ui.end(false);
            }
            // Closes the page column node.
            ui.end(true);
        }
        RestartScope scope = ui.endRestart();
        if (scope != null) {
            scope.onRestart = new PageRestartLambda(book, apps, staff, onBack, apply, changed, 1);
        }
    }

    /**
     * Replaces the holder's value with the given set; every change to the selection after its
     * initial state goes through here.
     */
    private static final void SortPage$lambda$10(MutableValue picked, Set<String> set) {
        picked.setValue(set);
    }

    /**
     * Marks the receiver as a heading via SemanticsSetters.markHeading.
     */
    private static final UnitValue SortPage$lambda$37$lambda$15$lambda$14$lambda$13(SemanticsReceiver $this$semantics) {
        Checks.requireParam($this$semantics, "$this$semantics");
        SemanticsSetters.markHeading($this$semantics);
        return UnitValue.INSTANCE;
    }

    /**
     * With all true, the selection becomes the ids of every move (duplicates collapse in the set);
     * with all false it becomes the empty set. For example, moves a, b, c with all true give {a,
     * b, c}.
     */
    private static final UnitValue SortPage$lambda$37$lambda$19$lambda$18(List moves, MutableValue picked, boolean all) {
        Set set;
        if (all) {
            ArrayList ids = new ArrayList<>(CollectionSizes.sizeOf(moves));
            Iterator iterator = moves.iterator();
            while (iterator.hasNext()) {
                ids.add(((Sorter.Move) iterator.next()).getId());
            }
            set = IterableOps.toSet(ids);
        } else {
            set = EmptySets.INSTANCE;
        }
        SortPage$lambda$10(picked, set);
        return UnitValue.INSTANCE;
    }

    /**
     * Registers moves.size() rows with the builder. Keys come from the IndexedLambda(22) callback
     * applied to each move, content types from the shared null-returning instance, and every row
     * is drawn by one item-drawing instance wrapped in a ComposableBlock.
     */
    private static final UnitValue SortPage$lambda$37$lambda$31$lambda$30(List moves, Map labels, boolean staff,
            MutableValue picked, List apps, LazyListBuilder $this$LazyColumn) {
        Checks.requireParam($this$LazyColumn, "$this$LazyColumn");
        IndexedLambda key = new IndexedLambda(22);
        SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1 contentType = SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1.INSTANCE;
        int size = moves.size();
        SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$2 keys = new SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$2(key,
                moves);
        SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$3 contentTypes = new SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$3(contentType,
                moves);
        SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$4 item = new SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$4(moves,
                labels, staff, picked, apps);
        ComposableBlock itemBlock = new ComposableBlock(item, true, -632812321);
        ((LazyListBuilderImpl) $this$LazyColumn).addItems(size, keys, contentTypes, itemBlock);
        return UnitValue.INSTANCE;
    }

    /**
     * The move id serves as the row key.
     */
    private static final Object SortPage$lambda$37$lambda$31$lambda$30$lambda$20(Sorter.Move it) {
        Checks.requireParam(it, "it");
        return it.getId();
    }

    /**
     * Flips one move in the selection: when ticked is true the id is removed from the current set,
     * otherwise it is added. ticked is the contains value captured when the row was composed. For
     * example, picked {a, b} and toggling b with ticked true gives {a}.
     */
    static final void SortPage$lambda$37$lambda$31$lambda$30$lambda$29$toggle(boolean ticked, Sorter.Move move,
            MutableValue picked) {
        SortPage$lambda$10(picked,
                ticked ? SetOps.minus(SortPage$lambda$9(picked), move.getId())
                        : SetOps.plus(SortPage$lambda$9(picked), move.getId()));
    }

    /**
     * Builds the sort_done plural for the number of chosen moves, collects their ids in order and
     * hands the message, the ids and a ListLambda over chosen to apply. onBack is called after
     * apply returns. An empty chosen list still goes through, with quantity 0.
     */
    private static final UnitValue SortPage$lambda$37$lambda$36$lambda$35(Context context, List chosen, Callback3 apply,
            Action onBack) {
        String quantityString = context.getResources()
                .getQuantityString(R.plurals.sort_done, chosen.size(), Integer.valueOf(chosen.size()));
        Checks.requireValue(quantityString, "getQuantityString(...)");
        ArrayList ids = new ArrayList<>(CollectionSizes.sizeOf(chosen));
        Iterator iterator = chosen.iterator();
        while (iterator.hasNext()) {
            ids.add(((Sorter.Move) iterator.next()).getId());
        }
        apply.invoke(quantityString, ids, new ListLambda(chosen, 0));
        onBack.invoke();
        return UnitValue.INSTANCE;
    }

    /**
     * Applies the chosen moves to the given rule book through Sorter.move and returns the book it
     * yields.
     */
    private static final RuleBook SortPage$lambda$37$lambda$36$lambda$35$lambda$34(List chosen, RuleBook it) {
        Checks.requireParam(it, "it");
        return Sorter.INSTANCE.move(it, chosen);
    }

    /**
     * Re-enters SortPage with the saved inputs and the changed bits plus bit 1, passed through
     * ChangedFlags.update.
     */
    private static final UnitValue SortPage$lambda$38(RuleBook book, List apps, boolean staff, Action onBack,
            Callback3 apply, int changed, UiComposer composer, int force) {
        SortPage(book, apps, staff, onBack, apply, composer, ChangedFlags.update(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Returns the negated ticked flag, and Boolean order puts false first, so a ticked move (key
     * false) sorts before an unticked one.
     */
    private static final Comparable SortPage$lambda$5$lambda$2(Sorter.Move it) {
        Checks.requireParam(it, "it");
        return !it.getTicked();
    }

    /**
     * Finds the first app whose id equals the move id and returns its label lowercased with
     * Locale.ROOT, so the key ignores case and does not depend on the device locale. With no
     * matching app or a null label, the move id is returned unchanged. For example, the label
     * "Maps" gives "maps", while an unmatched id "x.Y" stays "x.Y".
     */
    private static final Comparable SortPage$lambda$5$lambda$4(List apps, Sorter.Move move) {
        Checks.requireParam(move, "a");
        Iterator iterator = apps.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Checks.same(((AppEntry) found).getId(), move.getId()));
        AppEntry entry = (AppEntry) found;
        if (entry != null) {
            String label = entry.getLabel();
            if (label != null) {
                String lower = label.toLowerCase(Locale.ROOT);
                Checks.requireValue(lower, "toLowerCase(...)");
                return lower;
            }
        }
        return move.getId();
    }

    /**
     * Reads the holder's current value as the set of picked move ids.
     */
    static final Set<String> SortPage$lambda$9(MutableValue picked) {
        return (Set) picked.getValue();
    }

    // Entry points used by the lambda classes.

    public static Comparable tickedSortKey(Sorter.Move move) {
        return SortPage$lambda$5$lambda$2(move);
    }

    /**
     * This method and the others below only forward to the private helpers above, with the same
     * arguments.
     */
    public static Comparable labelSortKey(List apps, Sorter.Move move) {
        return SortPage$lambda$5$lambda$4(apps, move);
    }

    public static UnitValue updateSortCard(Action onStart, int changed, UiComposer composer, int force) {
        return SortCard$lambda$0(onStart, changed, composer, force);
    }

    public static UnitValue updateSortPage(RuleBook book, List apps, boolean staff, Action onBack, Callback3 apply,
            int changed, UiComposer composer, int force) {
        return SortPage$lambda$38(book, apps, staff, onBack, apply, changed, composer, force);
    }

    public static UnitValue addSortItems(List moves, Map labels, boolean staff, MutableValue picked, List apps,
            LazyListBuilder builder) {
        return SortPage$lambda$37$lambda$31$lambda$30(moves, labels, staff, picked, apps, builder);
    }

    public static Object moveIdKey(Sorter.Move move) {
        return SortPage$lambda$37$lambda$31$lambda$30$lambda$20(move);
    }

    public static UnitValue titleSemantics(SemanticsReceiver receiver) {
        return SortPage$lambda$37$lambda$15$lambda$14$lambda$13(receiver);
    }

    public static UnitValue toggleAllSelection(List moves, MutableValue picked, boolean all) {
        return SortPage$lambda$37$lambda$19$lambda$18(moves, picked, all);
    }

    public static UnitValue applySortResult(Context context, ArrayList chosen, Callback3 apply, Action onBack) {
        return SortPage$lambda$37$lambda$36$lambda$35(context, chosen, apply, onBack);
    }

    /**
     * The parameter order here is chosen, then book, matching the helper it calls.
     */
    public static RuleBook moveAllSelected(List chosen, RuleBook book) {
        return SortPage$lambda$37$lambda$36$lambda$35$lambda$34(chosen, book);
    }
}
