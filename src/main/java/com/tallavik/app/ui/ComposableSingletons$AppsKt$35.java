/*
 * Lays out a column with a spacing of 8 between its children: an explanation text from the
 * in_use_why resource, then, only when ReportKt.usageBrandNote returns a nonzero resource id, a
 * note text styled with the theme's noteStyle. The column node is emitted directly: measure
 * policy, local values, key hash and modifier are gathered first, then the node is created or
 * reused and each of them is set on it before the children are composed.
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;

import unnamed.AlignmentDefaults;
import unnamed.Arrangements;
import unnamed.ColumnLayout;
import unnamed.ComposeApplier;
import unnamed.ComposeLambda;
import unnamed.ComposeSetter;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.EmptyModifier;
import unnamed.Intrinsics;
import unnamed.LayoutPolicy;
import unnamed.LocalKey;
import unnamed.LocalTheme;
import unnamed.LocalValues;
import unnamed.ModifierMaterializer;
import unnamed.NodeFactory;
import unnamed.NodeSetters;
import unnamed.NodeUpdater;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Theme;
import unnamed.UiModifier;
import unnamed.Unit;
import unnamed.Updaters;

final class ComposableSingletons$AppsKt$35 implements ComposeLambda {
    public static final ComposableSingletons$AppsKt$35 INSTANCE = new ComposableSingletons$AppsKt$35();

    public ComposableSingletons$AppsKt$35() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            LayoutPolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(8), AlignmentDefaults.columnAlignment, composer, 6);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int compoundKeyHash = composerImpl.compoundKeyHash;
            LocalValues localValues = composerImpl.currentLocalValues();
            UiModifier modifier = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            NodeFactory constructor = NodeSetters.constructor;
            ComposeApplier applier = composerImpl.applier;
            // Emit the column layout node and apply its properties
            composerImpl.startReusableNode();
            // A new node is created only while inserting; during recomposition the node already in
            // place is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            Updaters.set(composer, NodeSetters.setLocalValues, localValues);
            ComposeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so an unchanged hash triggers no node update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                NodeUpdater.updateNode(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            Updaters.set(composer, NodeSetters.setModifier, modifier);
            TextComposables.Text(StringResources.getString(composer, R.string.in_use_why), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            int usageBrandNote = ReportKt.usageBrandNote();
            Integer num = null;
            // Zero means no note resource; any other value is boxed so the check below becomes a
            // null test.
            if (usageBrandNote != 0) {
                num = Integer.valueOf(usageBrandNote);
            }
            // Optional brand note, shown only when a resource is set
            composerImpl.startReplaceGroup(1097542110);
            if (num != null) {
                String note = StringResources.getString(composer, num.intValue());
                LocalKey themeLocal = LocalTheme.current;
                // The note takes its style from the current theme, so it can differ from the
                // explanation text above.
                TextComposables.Text(note, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Theme) ((ComposerImpl) composer).consume(themeLocal)).noteStyle, composer, 0, 0, 65534);
            }
            // The two end calls close the replace group, then the column node, reversing their
            // opening order so each start is matched.
            composerImpl.end(false);
            composerImpl.end(true);
            // Returning here keeps the skip call below to the skip path only.
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
