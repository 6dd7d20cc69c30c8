/*
 * Draws the inside of the protected-folders card: a title, and a body line whose text changes when
 * no folder is kept. Below them come one row per folder with its name and a remove button, an add
 * button that starts the folder picker, and a status line drawn only when it has text. The
 * constructor takes the picker launcher, the no-chooser message, the folder list state, a Context
 * and the status line state from ProtectedFoldersKt.ProtectedFolders. The static helpers hold the
 * steps for removing a folder, starting the picker and setting semantics. The folder and line
 * holders are the same ones ProtectedFoldersKt.pick writes, so adds and removals update one list
 * and one message.
 */
package com.tallavik.app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.tallavik.app.R;
import com.tallavik.app.shield.CleanScan;

import java.util.Iterator;

import unnamed.Action;
import unnamed.AlignmentDefaults;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.CardScope;
import unnamed.Clickable;
import unnamed.ColumnArrangement;
import unnamed.ColumnPolicies;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionContext;
import unnamed.CompositionLocal;
import unnamed.Dimens;
import unnamed.EmptyModifier;
import unnamed.FileSaver;
import unnamed.Function3;
import unnamed.IconKt;
import unnamed.Icons;
import unnamed.ImageVector;
import unnamed.Intrinsics;
import unnamed.KeyHashes;
import unnamed.Lists;
import unnamed.LocalDimens;
import unnamed.LocalTheme;
import unnamed.Marker;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.NodeFactory;
import unnamed.Palette;
import unnamed.PickAction;
import unnamed.Preconditions;
import unnamed.RowMeasurePolicy;
import unnamed.RowPolicies;
import unnamed.Semantics;
import unnamed.SemanticsPropertyReceiver;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.TextStyle2;
import unnamed.Theme;
import unnamed.UiNode;
import unnamed.UiNodeHolder;
import unnamed.Unit;
import unnamed.Updaters;
import unnamed.VerticalAlign;

/**
 * Passed to the card as its content lambda; the untyped three-argument invoke unpacks the call for
 * the typed one.
 */
public final class ProtectedFoldersKt$ProtectedFolders$1 implements Function3 {

    final FileSaver pick;
    final String noChooser;
    /**
     * Folder list state built in ProtectedFolders; ProtectedFoldersKt.pick writes the same holder,
     * so the rows redraw after an add or a removal.
     */
    final StateHolder keptDelegate;
    final Context context;
    /**
     * Status line state; when it is empty, no line is drawn under the add button.
     */
    final StateHolder lineDelegate;

    public ProtectedFoldersKt$ProtectedFolders$1(final FileSaver $pick, final String $noChooser, final StateHolder $folders, final Context $context, final StateHolder $line) {
        pick = $pick;
        noChooser = $noChooser;
        keptDelegate = $folders;
        context = $context;
        lineDelegate = $line;
    }

    public static Unit launchPicker(FileSaver $pick, String $noChooser, StateHolder $line) {
        return launchPickerNow($pick, $noChooser, $line);
    }

    public static Unit rowSemantics(String $rowTag, SemanticsPropertyReceiver $this$testTag) {
        return applyRowTag($rowTag, $this$testTag);
    }

    public static Unit removeSemantics(String $removeTag, SemanticsPropertyReceiver $this$semantics) {
        return applyRemoveTag($removeTag, $this$semantics);
    }

    /**
     * The folder comes second here but first in applyRemove, so the arguments are reordered on the
     * way through.
     */
    public static Unit removeFolder(Context $appContext, String $folder, StateHolder $folders, StateHolder $line) {
        return applyRemove($folder, $appContext, $folders, $line);
    }

    private static final Unit applyRowTag(String $rowTag, SemanticsPropertyReceiver $this$testTag) {
        Semantics.contentDescription($rowTag, $this$testTag);
        return Unit.INSTANCE;
    }

    /**
     * Writes the shortened list into state first, then saves what state now holds through
     * CleanScan, so the stored list matches the one on screen. Example: with [Download, Music],
     * removing Music leaves [Download], and the status line reads cl_prot_removed filled with
     * Music.
     */
    private static final Unit applyRemove(String $removeTag, Context $appContext, StateHolder stateHolder, StateHolder stateHolder2) {
        ProtectedFoldersKt.setFolders(stateHolder, Lists.minus(ProtectedFoldersKt.foldersOf(stateHolder), $removeTag));
        CleanScan.INSTANCE.setProtectedFolders($appContext, ProtectedFoldersKt.foldersOf(stateHolder));
        ProtectedFoldersKt.setLine(stateHolder2, $appContext.getString(R.string.cl_prot_removed, $removeTag));
        return Unit.INSTANCE;
    }

    private static final Unit applyRemoveTag(String $removeTag, SemanticsPropertyReceiver $this$semantics) {
        Semantics.contentDescription($removeTag, $this$semantics);
        return Unit.INSTANCE;
    }

    /**
     * Clears the status line before launching, so a message from an earlier pick or removal does
     * not stay up.
     */
    private static final Unit launchPickerNow(FileSaver $pick, String $noChooser, StateHolder $line) {
        ProtectedFoldersKt.setLine($line, "");
        try {
            // No input is passed to the launcher; if launching throws any Exception, the status
            // line gets the no-chooser text instead.
            $pick.launch(null);
        } catch (Exception e) {
            // No app could open the folder chooser.
            String str = $noChooser;
            ProtectedFoldersKt.setLine($line, str);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((CardScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(CardScope $this$Card, Composer composer, int i) {
        // When this flag test on i holds and the composer is skipping, the group is jumped over
        // and the earlier output stays.
        if ((i & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The value 16 goes with the outer column; the spacing of 8 is used between column
        // children and again between the items in each row.
        float padding = 16;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Modifier paddedModifier = androidx.compose.foundation.layout.a.h(emptyModifier, padding);
        float spacing = 8;
        ColumnArrangement columnArrangement = Arrangement.spacedBy(spacing);
        FileSaver launch = pick;
        String noChooserText = noChooser;
        StateHolder folders = keptDelegate;
        Context appContext = context;
        StateHolder line = lineDelegate;
        // Column children start at the left edge and are spaced by the 8 set above.
        MeasurePolicy measurePolicy = ColumnPolicies.columnPolicy(columnArrangement, AlignmentDefaults.START, composer, 6);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int keyHash = composerImpl.compoundKeyHash;
        CompositionContext locals = composerImpl.currentLocals();
        Modifier materialized = ComposedModifierFactory.materialize(composer, paddedModifier);
        UiNodeHolder.COMPANION.getClass();
        NodeFactory factory = UiNode.CONSTRUCTOR;
        Applier applier = composerImpl.applier;
        // Creates the column node on first insertion and reuses the existing one on recomposition;
        // the setters that follow apply to that node.
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        Updaters.set(composer, UiNode.SET_MEASURE_POLICY, measurePolicy);
        Updaters.set(composer, UiNode.SET_LOCALS, locals);
        ComposeSetter setKeyHash = UiNode.SET_KEY_HASH;
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so an unchanged hash is not set again.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            KeyHashes.update(keyHash, composerImpl, keyHash, setKeyHash);
        }
        Updaters.set(composer, UiNode.SET_MODIFIER, materialized);
        String title = StringResources.text(composer, R.string.cl_prot_title);
        CompositionLocal themeLocal = LocalTheme.LOCAL;
        TextStyle2 titleStyle = ((Theme) composerImpl.consume(themeLocal)).titleStyle;
        TextComposables.text(title, null, 0L, 0L, Palette.EMPHASIS, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
        // Chooses cl_prot_none when no folder is kept, else cl_prot_body; because the list is read
        // from state, adding the first folder switches the text.
        String body = StringResources.text(composer,
                ProtectedFoldersKt.foldersOf(folders).isEmpty() ? R.string.cl_prot_none : R.string.cl_prot_body);
        TextStyle2 bodyStyle = ((Theme) composerImpl.consume(themeLocal)).bodyStyle;
        TextComposables.text(body, null, ((Dimens) composerImpl.consume(LocalDimens.LOCAL)).subtle, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
        // This replace group wraps the whole loop and is closed after it. Every group opened
        // inside the loop is closed in the same pass, keeping starts and ends balanced.
        composerImpl.startReplaceGroup(1754515627);
        Iterator it = ProtectedFoldersKt.foldersOf(folders).iterator();
        Object marker;
        // One row per protected folder, each with its own remove button.
        while (true) {
            boolean hasNext = it.hasNext();
            // The empty marker is read on every pass and kept after the loop for the add button's
            // remembered check.
            marker = ComposerConstants.EMPTY;
            if (!hasNext) {
                break;
            }
            Object[] rowArgs = new Object[1];
            String folder = (String) it.next();
            rowArgs[0] = folder;
            // Row text is cl_prot_row filled with the folder name; it feeds the name's semantics
            // rather than being drawn.
            String row = StringResources.format(R.string.cl_prot_row, rowArgs, composer);
            Modifier fullWidth = androidx.compose.foundation.layout.c.d(emptyModifier, 1.0F);
            float minHeight = 48;
            Modifier rowModifier = androidx.compose.ui.platform.a.a(
                    androidx.compose.foundation.layout.c.h(fullWidth, minHeight, 0.0F, 2), "protected-row");
            VerticalAlign centerVertically = AlignmentDefaults.CENTER_VERTICALLY;
            // Row items are centred vertically with the same 8 spacing as the column.
            RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54);
            int rowKeyHash = composerImpl.compoundKeyHash;
            CompositionContext rowLocals = composerImpl.currentLocals();
            Modifier rowMaterialized = ComposedModifierFactory.materialize(composer, rowModifier);
            UiNodeHolder.COMPANION.getClass();
            NodeFactory rowFactory = UiNode.CONSTRUCTOR;
            // Same create-or-reuse step as for the column, now for one row node.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(rowFactory);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composer, UiNode.SET_MEASURE_POLICY, rowPolicy);
            Updaters.set(composer, UiNode.SET_LOCALS, rowLocals);
            ComposeSetter rowSetKeyHash = UiNode.SET_KEY_HASH;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                KeyHashes.update(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
            }
            Updaters.set(composer, UiNode.SET_MODIFIER, rowMaterialized);
            ImageVector icon = Icons.folder();
            long iconColor = ((Dimens) composerImpl.consume(LocalDimens.LOCAL)).primary;
            IconKt.icon(icon, null, androidx.compose.foundation.layout.c.l(emptyModifier, 20), iconColor, composer, 432, 0);
            if (!(1.0F > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero");
            }
            // A weight of 1 with fill lets the folder name take the width left between the icon
            // and the remove button.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            composerImpl.startReplaceGroup(-1264538221);
            // The label callback is rebuilt only when the row text changes or nothing is stored
            // yet; otherwise the stored one is reused.
            boolean rowChanged = composerImpl.changed(row);
            Object rowRemembered = composerImpl.rememberedValue();
            if (rowChanged || rowRemembered == marker) {
                rowRemembered = new StringIntCallback(row, 4);
                composerImpl.updateRememberedValue(rowRemembered);
            }
            Callback1 rowLabel = (Callback1) rowRemembered;
            composerImpl.end(false);
            Modifier nameModifier = Clickable.semantics(weight, false, rowLabel);
            Palette emphasis = Palette.EMPHASIS;
            Object[] removeArgs = new Object[1];
            removeArgs[0] = folder;
            // Draws the folder name itself in the emphasis colour, carrying the row-text semantics
            // built above.
            TextComposables.text(folder, nameModifier, 0L, 0L, emphasis, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131036);
            // Remove label is cl_prot_remove_named filled with this folder, so each button names
            // its own folder.
            String removeText = StringResources.format(R.string.cl_prot_remove_named, removeArgs, composer);
            composerImpl.startReplaceGroup(-1264530743);
            // The remove action is rebuilt when the folder or the context changes. The two state
            // holders are left out of the key because ProtectedFolders remembers them, so they are
            // the same objects on every pass.
            boolean removeChanged = composerImpl.changed(folder) | composerImpl.changedInstance(appContext);
            Object removeRemembered = composerImpl.rememberedValue();
            if (removeChanged || removeRemembered == marker) {
                MultiArgAction action = new MultiArgAction(folder, appContext, folders, line, 5);
                composerImpl.updateRememberedValue(action);
                removeRemembered = action;
            }
            Action onRemove = (Action) removeRemembered;
            composerImpl.end(false);
            // The remove button gets the same minimum height of 48 as the row.
            Modifier removeModifier = androidx.compose.foundation.layout.c.h(emptyModifier, minHeight, 0.0F, 2);
            composerImpl.startReplaceGroup(-1264520554);
            boolean labelChanged = composerImpl.changed(removeText);
            Object labelRemembered = composerImpl.rememberedValue();
            if (labelChanged || labelRemembered == marker) {
                labelRemembered = new StringIntCallback(removeText, 5);
                composerImpl.updateRememberedValue(labelRemembered);
            }
            Callback1 removeLabel = (Callback1) labelRemembered;
            composerImpl.end(false);
            // The button's content is the shared lambda from
            // ComposableSingletons$ProtectedFoldersKt.
            Buttons.iconButton(onRemove, Clickable.semantics(removeModifier, false, removeLabel), false, null, null, null,
                    ComposableSingletons$ProtectedFoldersKt.INSTANCE.getLambda_1$app_release(), composer, 805306368, 508);
            // Closes this row's node, pairing with the row's startReusableNode.
            composerImpl.end(true);
        }
        // Closes the replace group opened before the loop.
        composerImpl.end(false);
        composerImpl.startReplaceGroup(1754557053);
        // The add action is rebuilt when the launcher or the no-chooser text changes; the line
        // holder is remembered upstream, so it is not part of the key.
        boolean pickChanged = composerImpl.changedInstance(launch) | composerImpl.changed(noChooserText);
        Object pickRemembered = composerImpl.rememberedValue();
        if (pickChanged || pickRemembered == marker) {
            pickRemembered = new PickAction(launch, noChooserText, line, 5);
            composerImpl.updateRememberedValue(pickRemembered);
        }
        Action onAdd = (Action) pickRemembered;
        composerImpl.end(false);
        // Full-width add button with a minimum height of 48.
        Buttons.button(onAdd,
                androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.h(
                        androidx.compose.foundation.layout.c.d(emptyModifier, 1.0F), 48, 0.0F, 2), "protected-add"),
                false, null, null, null, null,
                ComposableSingletons$ProtectedFoldersKt.INSTANCE.getLambda_2$app_release(), composer, 805306416, 508);
        composerImpl.startReplaceGroup(1754571012);
        // The status line appears only when it holds text. Starting the picker clears it, so it
        // stays hidden until a pick, a removal or a failed launch sets it.
        if (ProtectedFoldersKt.lineOf(line).length() > 0) {
            String lineText = ProtectedFoldersKt.lineOf(line);
            TextStyle2 noteStyle = ((Theme) composerImpl.consume(LocalTheme.LOCAL)).noteStyle;
            long lineColor = ((Dimens) composerImpl.consume(LocalDimens.LOCAL)).subtle;
            TextComposables.text(lineText, androidx.compose.ui.platform.a.a(emptyModifier, "protected-line"), lineColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 65528);
        }
        composerImpl.end(false);
        // Closes the column node opened before the title.
        composerImpl.end(true);
    }
}
