/*
 * Lays out a vertically scrollable column and composes Stage8Kt.NewsText inside it. Each call
 * builds a measure policy and modifier, then starts a reusable layout node and creates or reuses
 * it. Next it sets the measure policy, composition locals, key hash and modifier on that node.
 * Finally it runs the child content and closes the node.
 */
package com.tallavik.app.ui;

import unnamed.AlignmentDefaults;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.ColumnLayout;
import unnamed.ComposeHelpers;
import unnamed.ComposeLambda;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.Intrinsics;
import unnamed.KeyHashUpdater;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.NodeSetters;
import unnamed.Unit;

final class ComposableSingletons$Stage8Kt$4 implements ComposeLambda {
    public static final ComposableSingletons$Stage8Kt$4 INSTANCE = new ComposableSingletons$Stage8Kt$4();

    public ComposableSingletons$Stage8Kt$4() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
            // Scrollable column holding the news text
            Modifier modifier = ComposeHelpers.verticalScroll(ModifierCompanion.INSTANCE, ComposeHelpers.rememberScrollState($composer), true);
            // Children are stacked from the top and aligned to the start edge; this policy is
            // applied to the node below.
            MeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, AlignmentDefaults.Start, $composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            // Captured before the node starts, so the value written to the node matches the
            // composer's position for this group.
            int keyHash = composerImpl.compositeKeyHash;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            // Resolves the scroll modifier into its concrete form before it is attached to the
            // node.
            Modifier materialized = ComposedModifierFactory.materializeModifier($composer, modifier);
            NodeFactory factory = NodeSetters.constructor;
            Applier applier = composerImpl.applier;
            // Opens a node group that must be closed by the end(true) call below; the create or
            // reuse branch depends on whether the composer is inserting.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set($composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeHelpers.set($composer, NodeSetters.setCompositionLocalMap, localMap);
            ComposeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current hash, so an unchanged hash costs no update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
            }
            ComposeHelpers.set($composer, NodeSetters.setModifier, materialized);
            // The news text becomes the column's child content because it runs between the node's
            // start and end.
            Stage8Kt.NewsText($composer, 0);
            // Closes the node opened by startReusableNode; leaving it out would leave that group
            // open.
            composerImpl.end(true);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
    }
}
