/*
 * Draws one row of the sort list for a given index. It reads the move at that index, resolves a
 * display label and checks whether the move's id is in the shared picked set. It then emits an
 * outer column holding a row (checkbox, optional app icon, spacer and a weighted two-line text
 * block) followed by a divider. The click action, the checkbox callback and the checkbox
 * description are kept in composer slots and rebuilt only when their inputs change. With the staff
 * flag set, the checkbox gets no callback and is disabled.
 */
package com.tallavik.app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.tallavik.app.R;
import com.tallavik.app.rules.AppEntry;
import com.tallavik.app.rules.Sorter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Action;
import unnamed.Alignments;
import unnamed.AppColors;
import unnamed.Arrangements;
import unnamed.Callback1;
import unnamed.Callback4;
import unnamed.Checkboxes;
import unnamed.Checks;
import unnamed.ColorLocals;
import unnamed.ColumnLayouts;
import unnamed.ColumnMeasure;
import unnamed.ComposerConstants;
import unnamed.EmptySlot;
import unnamed.HorizontalAlign;
import unnamed.ItemScope;
import unnamed.LambdaBase;
import unnamed.LayoutCalls;
import unnamed.LocalMap;
import unnamed.MaterialWidgets;
import unnamed.ModifierRoot;
import unnamed.MutableValue;
import unnamed.NodeFactory;
import unnamed.NodeHashes;
import unnamed.NodeOps;
import unnamed.NodeSetter;
import unnamed.Preconditions;
import unnamed.RowLayouts;
import unnamed.RowMeasure;
import unnamed.SemanticsModifiers;
import unnamed.Spacers;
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

public final class SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$4 extends LambdaBase implements Callback4 {
    /**
     * Moves indexed by the lazy list; index goes straight to List.get, so it must be within range.
     */
    final List $items;
    /**
     * Move id to display label; a missing or null entry makes the row fall back to the id itself.
     */
    final Map $labels$inlined;
    final boolean $staff$inlined;
    /**
     * Holder of the set of picked move ids, read here and replaced by the toggle callbacks.
     */
    final MutableValue $picked$delegate$inlined;
    final List $apps$inlined;

    public final void invoke(ItemScope $this$item, int index, UiComposer composer, int $changed) {
        HorizontalAlign start = Alignments.START_HORIZONTAL;
        int dirty;
        // When the caller has not already set the item-scope bits (mask 6), the composer is asked,
        // and 4 is ORed in if the scope changed or 2 if it did not. The index is handled the same
        // way with 32 and 16.
        if (($changed & 6) == 0) {
            dirty = $changed | (((UiComposerImpl) composer).changed($this$item) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= ((UiComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        // mustRun is false only when the bits under 0x93 are exactly 146, that is 2, 16 and 128
        // set and bit 1 clear. For example, dirty 0x92 gives false, while 0x94 (item scope
        // changed) masks to 0x90 and gives true.
        boolean mustRun = (dirty & 0x93) != 146;
        int forceBit = dirty & 1;
        UiComposerImpl ui = (UiComposerImpl) composer;
        if (ui.shouldRun(forceBit, mustRun)) {
            final Sorter.Move m = (Sorter.Move) this.$items.get(index);
            // Row group, closed by the last end(false) after the divider.
            ui.startReplace(-1490190168);
            String label = (String) this.$labels$inlined.get(m.getId());
            if (label == null) {
                label = m.getId();
            }
            // Captured by both toggle callbacks below, so each click adds or removes according to
            // this composed value.
            final boolean contains = SortPageKt.SortPage$lambda$9(this.$picked$delegate$inlined).contains(m.getId());
            // Formatted with the resolved label; it is used only as the checkbox's semantics
            // description.
            final String key = StringResources.formatted(R.string.qs_tick, new Object[]{label}, ui);
            ModifierRoot root = ModifierRoot.INSTANCE;
            UiModifier fill = androidx.compose.foundation.layout.c.d(root, 1.0F);
            ui.startReplace(1753052257);
            boolean staff = this.$staff$inlined;
            Object empty = ComposerConstants.EMPTY;
            // Staff-managed rules cannot be toggled, so the row is only clickable otherwise.
            UiModifier clickModifier;
            if (!staff) {
                ui.startReplace(1753053204);
                // The click action is rebuilt whenever the picked holder, the contains flag or the
                // move differs from the last composition, so its captured flag follows the current
                // selection.
                boolean clickChanged = ui.changed(this.$picked$delegate$inlined) | ui.changedFlag(contains) | ui.changed(m);
                Object clickSlot = ui.remembered();
                if (clickChanged || clickSlot == empty) {
                    clickSlot = new SortPageKt$SortPage$1$4$1$2$1$1(contains, m, this.$picked$delegate$inlined);
                    ui.updateRemembered(clickSlot);
                }
                Action onClick = (Action) clickSlot;
                ui.end(false);
                clickModifier = androidx.compose.foundation.a.e(root, null, null, onClick, 7);
            } else {
                clickModifier = root;
            }
            ui.end(false);
            // Materialized for the outer column node, which encloses both the row and the divider.
            UiModifier itemModifier = fill.then(clickModifier);
            ColumnMeasure itemMeasure = ColumnLayouts.measure(Arrangements.COLUMN_TOP, start, ui, 0);
            int itemHash = ui.compoundHash;
            LocalMap itemLocals = ui.localMap();
            UiModifier itemMaterialized = LayoutCalls.materialize(ui, itemModifier);
            UiNodes.COMPANION.getClass();
            NodeFactory factory = NodeOps.CREATE;
            // Node sequence used three times in this method: a layout node is created only while
            // the composer is inserting and reused otherwise. After that, the measure policy and
            // locals are set, the compound hash is applied only when inserting or when the
            // remembered hash differs, and the modifier is set last.
            ui.startNode();
            if (ui.inserting) {
                ui.createNode(factory);
            } else {
                ui.useNode();
            }
            NodeSetter setMeasure = NodeOps.SET_MEASURE;
            Updaters.set(ui, setMeasure, itemMeasure);
            NodeSetter setLocals = NodeOps.SET_LOCALS;
            Updaters.set(ui, setLocals, itemLocals);
            NodeSetter setHash = NodeOps.SET_HASH;
            if (ui.inserting || !Checks.same(ui.remembered(), itemHash)) {
                NodeHashes.apply(itemHash, ui, itemHash, setHash);
            }
            NodeSetter setModifier = NodeOps.SET_MODIFIER;
            Updaters.set(ui, setModifier, itemMaterialized);
            UiModifier rowPadding = androidx.compose.foundation.layout.a.j(root, 0.0F, 8, 1);
            VerticalAlign centerVertical = Alignments.CENTER_VERTICAL;
            RowMeasure rowMeasure = RowLayouts.measure(Arrangements.ROW_START, centerVertical, ui, 48);
            int rowHash = ui.compoundHash;
            LocalMap rowLocals = ui.localMap();
            UiModifier rowMaterialized = LayoutCalls.materialize(ui, rowPadding);
            ui.startNode();
            if (ui.inserting) {
                ui.createNode(factory);
            } else {
                ui.useNode();
            }
            Updaters.set(ui, setMeasure, rowMeasure);
            Updaters.set(ui, setLocals, rowLocals);
            if (ui.inserting || !Checks.same(ui.remembered(), rowHash)) {
                NodeHashes.apply(rowHash, ui, rowHash, setHash);
            }
            Updaters.set(ui, setModifier, rowMaterialized);
            ui.startReplace(-1532608777);
            Callback1 onChecked;
            // Together with enabled being false below, a staff row's checkbox has no callback to
            // change the selection.
            if (this.$staff$inlined) {
                onChecked = null;
            } else {
                ui.startReplace(-1532608096);
                // Rebuilt on the same three inputs as the click action, because the toggle
                // direction again comes from the captured contains value.
                boolean checkChanged = ui.changed(this.$picked$delegate$inlined) | ui.changedFlag(contains) | ui.changed(m);
                Object checkSlot = ui.remembered();
                if (checkChanged || checkSlot == empty) {
                    checkSlot = new SortPageKt$SortPage$1$4$1$2$2$1$1$1(contains, m, this.$picked$delegate$inlined);
                    ui.updateRemembered(checkSlot);
                }
                onChecked = (Callback1) checkSlot;
                ui.end(false);
            }
            ui.end(false);
            boolean enabled = !this.$staff$inlined;
            ui.startReplace(-1532603832);
            // The description lambda depends only on the formatted text, so it is recreated only
            // when that string changes.
            boolean keyChanged = ui.changed(key);
            Object describeSlot = ui.remembered();
            if (keyChanged || describeSlot == empty) {
                describeSlot = new SortPageKt$SortPage$1$4$1$2$2$1$2$1(key);
                ui.updateRemembered(describeSlot);
            }
            Callback1 describe = (Callback1) describeSlot;
            ui.end(false);
            Checkboxes.checkbox(contains, onChecked, SemanticsModifiers.semantics(root, false, describe), enabled, null, ui, 0, 48);
            // Linear search for the first app whose id equals the move id; found stays null when
            // the list runs out, including when apps is empty.
            Iterator appIterator = this.$apps$inlined.iterator();
            Object found;
            do {
                if (!appIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = appIterator.next();
            } while (!Checks.same(((AppEntry) found).getId(), m.getId()));
            AppEntry entry = (AppEntry) found;
            ui.startReplace(-1532599943);
            // The icon is emitted only when a matching app exists, inside its own group that is
            // opened and closed in both cases.
            if (entry != null) {
                AppsKt.AppIcon(entry, ui, 0);
            }
            ui.end(false);
            Spacers.spacer(ui, androidx.compose.foundation.layout.c.o(12));
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            ColumnMeasure textMeasure = ColumnLayouts.measure(Arrangements.COLUMN_TOP, start, ui, 0);
            int textHash = ui.compoundHash;
            LocalMap textLocals = ui.localMap();
            UiModifier textModifier = LayoutCalls.materialize(ui, weight);
            UiNodes.COMPANION.getClass();
            NodeFactory textFactory = NodeOps.CREATE;
            ui.startNode();
            if (ui.inserting) {
                ui.createNode(textFactory);
            } else {
                ui.useNode();
            }
            Updaters.set(ui, NodeOps.SET_MEASURE, textMeasure);
            Updaters.set(ui, NodeOps.SET_LOCALS, textLocals);
            NodeSetter textSetHash = NodeOps.SET_HASH;
            if (ui.inserting || !Checks.same(ui.remembered(), textHash)) {
                NodeHashes.apply(textHash, ui, textHash, textSetHash);
            }
            Updaters.set(ui, NodeOps.SET_MODIFIER, textModifier);
            StaticLocal typeLocal = TypeLocals.TYPE_SCALE;
            Texts.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((TypeScale) ui.consume(typeLocal)).itemTitle, ui, 0, 3120, 55294);
            // The second line shows the labels of the groups DestinationsKt.groupFor returns for
            // the move's from and to values, in that order, through the sort_line format.
            String line = StringResources.formatted(R.string.sort_line,
                    new Object[]{DestinationsKt.groupFor(m.getFrom()).getLabel(),
                    DestinationsKt.groupFor(m.getTo()).getLabel()}, ui);
            ui.startReplace(1779606130);
            // Moves that Sorter pre-ticked get the suggested note appended after ". ".
            String lineText = m.getTicked() ? line + ". " + StringResources.string(ui, R.string.sort_suggested) : line;
            ui.end(false);
            TextLook lineStyle = ((TypeScale) ui.consume(typeLocal)).bodyText;
            Texts.text(lineText, null, ((AppColors) ui.consume(ColorLocals.COLORS)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, lineStyle, ui, 0, 0, 65530);
            // These two end(true) calls close the text column and the row, so the divider that
            // follows still sits inside the outer column, which the next end(true) closes.
            ui.end(true);
            ui.end(true);
            MaterialWidgets.divider(null, 0.0F, 0L, ui, 0, 7);
            ui.end(true);
            ui.end(false);
            return;
        }
        // Reached only when shouldRun declines; the composer keeps this row's previous output.
        ui.skipToEnd();
    }

    /**
     * One instance captures the list and the shared page state and draws every index.
     */
    public SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$4(List $items, Map $labels, boolean $staff, MutableValue $picked$delegate, List $apps) {
        super(4);
        this.$items = $items;
        this.$labels$inlined = $labels;
        this.$staff$inlined = $staff;
        this.$picked$delegate$inlined = $picked$delegate;
        this.$apps$inlined = $apps;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Unboxes the index and changed bits, then forwards to the typed invoke.
        this.invoke((ItemScope)p1, ((Number)p2).intValue(), (UiComposer)p3, ((Number)p4).intValue());
        return UnitValue.INSTANCE;
    }
}
