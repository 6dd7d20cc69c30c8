/*
 * Shows the protected-folders card and handles a folder chosen with a document-opening picker.
 * ProtectedFolders remembers two states: the folder list loaded from CleanScan on first
 * composition, and an empty status line. It builds a picker launcher around a remembered
 * FolderPickCallback, then hands the launcher, texts and both states to the card content class.
 * pick checks a chosen folder in a fixed order before adding and saving it. The small getters and
 * setters give the card class and the pick path shared access to the two states.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.R;
import com.tallavik.app.shield.Clean;
import com.tallavik.app.shield.CleanScan;

import java.util.List;

import unnamed.Callback1;
import unnamed.ChangedFlags;
import unnamed.ComposableLambdas;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.EmptyModifier;
import unnamed.FileSaver;
import unnamed.FolderPickCallback;
import unnamed.Helpers;
import unnamed.Marker;
import unnamed.OpenDocumentContract;
import unnamed.ScopeUpdate;
import unnamed.StateCollector;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.Unit;
import unnamed.UpdateScopeBlock;

/**
 * Lets the person choose which folders the cleaner may not touch.
 */
public final class ProtectedFoldersKt {

    /**
     * Composes the card; the restart group lets this function be drawn again on its own when its
     * scope is invalidated.
     */
    public static final void ProtectedFolders(Composer composer, int changed) {
        ComposerImpl ui = (ComposerImpl) composer;
        ui.startRestartGroup(-1486331223);
        // With no changed flags and a skipping composer, the earlier output is kept.
        if (changed == 0 && ui.getSkipping()) {
            ui.skipToGroupEnd();
        } else {
            final Context appContext = (Context) ui.consume(AndroidCompositionLocals_androidKt.b);
            ui.startReplaceGroup(-1886697930);
            Object obj = ui.rememberedValue();
            Object marker = ComposerConstants.EMPTY;
            if (obj == marker) {
                // The list is read from CleanScan only on first composition. Later it changes
                // through setFolders, and each writer in these files saves to CleanScan right
                // after, keeping state and storage in step.
                obj = StateCollector.mutableStateOf(CleanScan.INSTANCE.protectedFolders(appContext));
                ui.updateRememberedValue(obj);
            }
            final StateHolder stateState = (StateHolder) obj;
            Object lineValue = Helpers.nextRememberedValue(ui, false, -1886695371);
            if (lineValue == marker) {
                lineValue = StateCollector.mutableStateOf("");
                ui.updateRememberedValue(lineValue);
            }
            final StateHolder line = (StateHolder) lineValue;
            // Closes the group opened before both remembered states.
            ui.end(false);
            final String notHere = StringResources.text(ui, R.string.cl_prot_not_here);
            final String already = StringResources.text(ui, R.string.cl_prot_already);
            // The limit of 20 is written into this message and checked again in pick; both must
            // change together.
            String full = StringResources.format(R.string.cl_prot_full, new Object[]{20}, ui);
            final String noChooser = StringResources.text(ui, R.string.cl_prot_no_chooser);
            OpenDocumentContract openDocumentContract = new OpenDocumentContract(1);
            ui.startReplaceGroup(-1886682599);
            // The pick callback is rebuilt when any of the three texts or the context changes; the
            // state holders are remembered above and stay the same objects.
            boolean z = ui.changed(notHere) | ui.changed(already) | ui.changed(full) | ui.changedInstance(appContext);
            Object obj2 = ui.rememberedValue();
            if (z || obj2 == marker) {
                obj2 = new FolderPickCallback(notHere, already, full, appContext, stateState, line);
                ui.updateRememberedValue(obj2);
            }
            final Callback1 onPicked = (Callback1) obj2;
            ui.end(false);
            // The launcher is built from the contract and the callback, then given to the card
            // content, where the add button starts it.
            final FileSaver launcher = ComposableLambdas.rememberLauncher(openDocumentContract, onPicked, ui, 0);
            ComposedModifierFactory.card(androidx.compose.ui.platform.a.a(
                    androidx.compose.foundation.layout.c.d(EmptyModifier.INSTANCE, 1.0F), "protected-folders"), null, null,
                    null, ComposableLambdas.rememberLambda(-1079655817,
                            new ProtectedFoldersKt$ProtectedFolders$1(launcher, noChooser, stateState, appContext, line),
                            ui),
                    ui, 196614, 30);
        }
        ScopeUpdate scope = ui.endRestartGroup();
        if (scope != null) {
            // Draws this screen again when its scope is invalidated.
            scope.block = new UpdateScopeBlock(changed, 4);
        }
    }

    static final List<String> foldersOf(StateHolder stateState) {
        return (List) stateState.getValue();
    }

    static final void setFolders(StateHolder stateState, List<String> list) {
        stateState.setValue(list);
    }

    static final String lineOf(StateHolder line) {
        return (String) line.getValue();
    }

    static final void setLine(StateHolder line, String str) {
        line.setValue(str);
    }

    /**
     * Returns at once on a null Uri, leaving the list and status line as they are. The checks run
     * in this order: an empty name gives notHere, a name already protected gives already, a list
     * of 20 or more gives full, and otherwise the name is added. A folder already kept still shows
     * the already text when the list is full. Example: with 19 kept, picking Music makes 20, saves
     * them, and shows cl_prot_added with Music; the next new pick shows full.
     */
    private static final Unit pick(String notHere, String already, String full, Context appContext, StateHolder stateState, StateHolder line, Uri uri) {
        String message;
        if (uri == null) {
            return Unit.INSTANCE;
        }
        CleanScan scan = CleanScan.INSTANCE;
        String name = scan.pickedFolder(uri);
        if (name.length() == 0) {
            message = notHere;
        } else if (Clean.INSTANCE.isProtected(name, foldersOf(stateState))) {
            message = already;
        } else if (foldersOf(stateState).size() >= 20) {
            // No more than 20 protected folders are kept.
            message = full;
        } else {
            // State is updated first and then saved from state, so CleanScan stores exactly the
            // list now shown.
            setFolders(stateState, Clean.INSTANCE.addProtected(foldersOf(stateState), name));
            scan.setProtectedFolders(appContext, foldersOf(stateState));
            message = appContext.getString(R.string.cl_prot_added, name);
        }
        setLine(line, message);
        return Unit.INSTANCE;
    }

    /**
     * Draws ProtectedFolders again with the given flags, after setting their lowest bit and
     * passing them through ChangedFlags.update.
     */
    private static final Unit restart(int changed, Composer composer, int ignored) {
        ProtectedFolders(composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry to pick, with the same argument order.
     */
    public static Unit onFolderPicked(String notHere, String already, String full, Context appContext, StateHolder stateState, StateHolder line, Uri uri) {
        return pick(notHere, already, full, appContext, stateState, line, uri);
    }

    public static Unit recompose(int changed, Composer composer, int ignored) {
        return restart(changed, composer, ignored);
    }
}
