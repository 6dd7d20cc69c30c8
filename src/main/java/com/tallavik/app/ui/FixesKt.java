/*
 * Builds Compose pieces for showing fixes: a card tile with a title, a muted body and buttons from
 * the caller, filled and outlined buttons whose modifier chain carries "fix-" plus a tag, and
 * rememberFixer, which wires three activity-result launchers into a Fixer. The public static
 * forwarders expose the private lambda bodies at the bottom. Those bodies launch an intent with a
 * fallback, ask for VPN consent and start the shield, or request the notification permission, and
 * usually run the caller's after action. rememberFixer must run during composition, because it
 * reads the context local and keeps its callbacks and its Fixer in remembered slots.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.shield.ShieldService;

import unnamed.Action;
import unnamed.AfterResultCallback;
import unnamed.AlignmentDefaults;
import unnamed.ButtonScope;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.Callback3;
import unnamed.CardContentScope;
import unnamed.CardScope;
import unnamed.ChangedFlags;
import unnamed.Checks;
import unnamed.ColumnArrangement;
import unnamed.ColumnMeasure;
import unnamed.ColumnPolicy;
import unnamed.ComposableLambdas;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.ComposerConstants;
import unnamed.ContextCallback;
import unnamed.ContextFallback;
import unnamed.Done;
import unnamed.FindingTileRestart;
import unnamed.FixAction;
import unnamed.FixPermissionCallback;
import unnamed.FixRestart;
import unnamed.KeyHashes;
import unnamed.LaunchContract;
import unnamed.LocalKey;
import unnamed.LocalMap;
import unnamed.Marker;
import unnamed.ModifierRoot;
import unnamed.NodeApplier;
import unnamed.NodeFactory;
import unnamed.NodeOps;
import unnamed.Palette;
import unnamed.PaletteLocal;
import unnamed.RestartScope;
import unnamed.ResultData;
import unnamed.ResultLauncher;
import unnamed.Spacing;
import unnamed.TextComposables;
import unnamed.TextLook;
import unnamed.TextWeight;
import unnamed.TypeScale;
import unnamed.TypographyLocal;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.Updaters;

public final class FixesKt {

    /**
     * Draws a card whose content is a column spaced by 6, holding the title, the body and then the
     * buttons. The restart scope stored at the end lets the runtime call this again with the same
     * three arguments.
     */
    public static final void FindingTile(final String title, final String body, final Callback3 buttons, UiComposer $composer, final int $changed) {
        int i;
        Checks.notNullParam(title, "title");
        Checks.notNullParam(body, "body");
        Checks.notNullParam(buttons, "buttons");
        UiComposerImpl $composer2 = (UiComposerImpl) $composer;
        $composer2.startRestartGroup(817938901);
        // Each parameter owns a three-bit slot in $changed: bits 1-2 for title, 4-5 for body and
        // 7-8 for buttons. The composer is asked only when the caller left a slot empty. Then 4,
        // 32 or 256 marks the value as changed, and 2, 16 or 128 marks it as the same.
        if (($changed & 6) == 0) {
            i = ($composer2.changed(title) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changed(body) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer2.changedInstance(buttons) ? 256 : 128;
        }
        // The mask 147 keeps bit 0 and the "same" bit of each slot. The card is skipped only when
        // the result is exactly 146 and the composer is skipping. Example: a changed title puts 4
        // in its slot, so i is 4|16|128 = 148, and 148 & 147 = 144, so the card is drawn again.
        if ((i & 147) != 146 || !$composer2.skipping()) {
            ComposedModifierFactory.card(androidx.compose.foundation.layout.c.d(ModifierRoot.base, 1.0f), null, null, null, ComposableLambdas.rememberLambda(1248933831, new Callback3() {
                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    invoke((CardScope) scope, (UiComposer) composer, ((Number) changed).intValue());
                    return Done.value;
                }

                // Card content: a padded column with the title, the body and the given buttons.
                public final void invoke(CardScope $this$Card, UiComposer composer, int changed) {
                    Checks.notNullParam($this$Card, "$this$Card");
                    // The content is skipped only when bit 4 is set, bit 0 is clear and the
                    // composer is skipping.
                    if ((changed & 17) == 16) {
                        UiComposerImpl skipComposer = (UiComposerImpl) composer;
                        if (skipComposer.skipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    UiModifier padded = androidx.compose.foundation.layout.a.h(ModifierRoot.base, 16);
                    ColumnArrangement spacing = Spacing.spacedBy(6);
                    ColumnPolicy policy = ColumnMeasure.policy(spacing, AlignmentDefaults.start, composer, 6);
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalMap locals = composerImpl.currentLocals();
                    UiModifier modifier = ComposedModifierFactory.materialize(composer, padded);
                    NodeFactory factory = NodeOps.create;
                    NodeApplier applier = composerImpl.applier;
                    // Emit the column node, then set its policy, locals, key hash and modifier.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composer, NodeOps.setMeasurePolicy, policy);
                    Updaters.set(composer, NodeOps.setLocals, locals);
                    ComposeSetter setKeyHash = NodeOps.setKeyHash;
                    // The key hash is written when the node is first inserted, or again when the
                    // remembered value no longer equals it. Otherwise the node keeps its earlier
                    // hash.
                    if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        KeyHashes.apply(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    Updaters.set(composer, NodeOps.setModifier, modifier);
                    LocalKey typography = TypographyLocal.key;
                    // Each text reads the typography local on its own. The title uses titleStyle
                    // with strong weight, and the body uses bodyStyle with the palette's muted
                    // colour.
                    TextLook titleStyle = ((TypeScale) composerImpl.consume(typography)).titleStyle;
                    TextComposables.text(title, null, 0L, 0L, TextWeight.strong, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
                    TextLook bodyStyle = ((TypeScale) composerImpl.consume(typography)).bodyStyle;
                    TextComposables.text(body, null, ((Palette) composerImpl.consume(PaletteLocal.key)).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
                    // The buttons are emitted inside the column after the two texts, so they sit
                    // below them. end(true) then closes the node opened by startReusableNode.
                    buttons.invoke(CardContentScope.instance, composer, 6);
                    composerImpl.end(true);
                }
            }, $composer2), $composer2, 196614, 30);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FindingTileRestart(title, body, buttons, $changed, 1);
        }
    }

    /**
     * Restart entry for FindingTile. It sets bit 0 of changed before ChangedFlags.update and calls
     * FindingTile again with the captured arguments.
     */
    private static final Done FindingTile$lambda$10(String title, String body, Callback3 buttons, int changed, UiComposer composer, int ignoredFlags) {
        FindingTile(title, body, buttons, composer, ChangedFlags.update(changed | 1));
        return Done.value;
    }

    /**
     * Draws a filled button that calls onClick and shows label as plain text. The modifier chain
     * carries "fix-" + tag, so tag "vpn" gives "fix-vpn". The change slots work as in FindingTile.
     */
    public static final void FixButton(final String label, final String tag, final Action onClick, UiComposer $composer, final int $changed) {
        int i;
        Checks.notNullParam(label, "label");
        Checks.notNullParam(tag, "tag");
        Checks.notNullParam(onClick, "onClick");
        UiComposerImpl $composer2 = (UiComposerImpl) $composer;
        $composer2.startRestartGroup(740158193);
        if (($changed & 6) == 0) {
            i = ($composer2.changed(label) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changed(tag) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        if ((i & 147) != 146 || !$composer2.skipping()) {
            // (i >> 6) & 14 moves onClick's slot down into bits 1-3, the slot of the button call's
            // first argument. Example: a changed onClick sets 256 in i, which shifts to 4.
            Buttons.filled(onClick, androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.h(androidx.compose.foundation.layout.c.d(ModifierRoot.base, 1.0f), 48, 0.0f, 2), "fix-" + tag), false, null, null, null, null, null, ComposableLambdas.rememberLambda(866854625, new Callback3() {
                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    invoke((ButtonScope) scope, (UiComposer) composer, ((Number) changed).intValue());
                    return Done.value;
                }

                public final void invoke(ButtonScope Button, UiComposer $composer, int $changed2) {
                    Checks.notNullParam(Button, "$this$Button");
                    if (($changed2 & 17) == 16 && ((UiComposerImpl) $composer).skipping()) {
                        ((UiComposerImpl) $composer).skipToGroupEnd();
                    } else {
                        // Label text with every style argument left at its default.
                        TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                    }
                }
            }, $composer2), $composer2, (i >> 6) & 14 | 805306368, 508);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FixRestart(label, tag, onClick, $changed, 0);
        }
    }

    private static final Done FixButton$lambda$11(String label, String tag, Action onClick, int changed, UiComposer composer, int ignoredFlags) {
        FixButton(label, tag, onClick, composer, ChangedFlags.update(changed | 1));
        return Done.value;
    }

    /**
     * Same as FixButton but draws an outlined button. Its restart scope is built as FixRestart
     * with 1, where FixButton uses 0.
     */
    public static final void FixOutlined(final String label, final String tag, final Action onClick, UiComposer $composer, final int $changed) {
        int i;
        Checks.notNullParam(label, "label");
        Checks.notNullParam(tag, "tag");
        Checks.notNullParam(onClick, "onClick");
        UiComposerImpl $composer2 = (UiComposerImpl) $composer;
        $composer2.startRestartGroup(-1792365983);
        if (($changed & 6) == 0) {
            i = ($composer2.changed(label) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changed(tag) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        if ((i & 147) != 146 || !$composer2.skipping()) {
            Buttons.outlined(onClick, androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.h(androidx.compose.foundation.layout.c.d(ModifierRoot.base, 1.0f), 48, 0.0f, 2), "fix-" + tag), false, null, null, null, null, ComposableLambdas.rememberLambda(-98841901, new Callback3() {
                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    invoke((ButtonScope) scope, (UiComposer) composer, ((Number) changed).intValue());
                    return Done.value;
                }

                public final void invoke(ButtonScope OutlinedButton, UiComposer $composer, int $changed2) {
                    Checks.notNullParam(OutlinedButton, "$this$OutlinedButton");
                    if (($changed2 & 17) == 16 && ((UiComposerImpl) $composer).skipping()) {
                        ((UiComposerImpl) $composer).skipToGroupEnd();
                    } else {
                        TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                    }
                }
            }, $composer2), $composer2, (i >> 6) & 14 | 805306368, 508);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FixRestart(label, tag, onClick, $changed, 1);
        }
    }

    private static final Done FixOutlined$lambda$12(String label, String tag, Action onClick, int changed, UiComposer composer, int ignoredFlags) {
        FixOutlined(label, tag, onClick, composer, ChangedFlags.update(changed | 1));
        return Done.value;
    }

    /**
     * The public static methods from here down to restartFindingTile only forward to the private
     * bodies, so that other classes can reach them.
     */
    public static Done runAfterResult(Action action, ResultData result) {
        return rememberFixer$lambda$1$lambda$0(action, result);
    }

    public static Done restartFixButton(String label, String tag, Action onClick, int changed, UiComposer composer, int ignoredFlags) {
        return FixButton$lambda$11(label, tag, onClick, changed, composer, ignoredFlags);
    }

    public static Done handleIntentResult(ResultLauncher activityResultLauncher, Intent first, Intent fallback) {
        return rememberFixer$lambda$9$lambda$6(activityResultLauncher, first, fallback);
    }

    public static Done openNotificationSettingsOrRun(ResultLauncher activityResultLauncher, Context context, Action action, boolean granted) {
        return rememberFixer$lambda$5$lambda$4(activityResultLauncher, context, action, granted);
    }

    public static Done requestNotificationPermission(ResultLauncher activityResultLauncher, ResultLauncher activityResultLauncher2, Context context, Action action) {
        return rememberFixer$lambda$9$lambda$8(activityResultLauncher, activityResultLauncher2, context, action);
    }

    public static Done requestVpnPermission(Context context, Action action, ResultLauncher activityResultLauncher) {
        return rememberFixer$lambda$9$lambda$7(context, action, activityResultLauncher);
    }

    public static Done startShieldAndRun(Context context, Action action, ResultData result) {
        return rememberFixer$lambda$3$lambda$2(context, action, result);
    }

    public static Done restartFixOutlined(String label, String tag, Action onClick, int changed, UiComposer composer, int ignoredFlags) {
        return FixOutlined$lambda$12(label, tag, onClick, changed, composer, ignoredFlags);
    }

    public static Done restartFindingTile(String title, String body, Callback3 buttons, int changed, UiComposer composer, int ignoredFlags) {
        return FindingTile$lambda$10(title, body, buttons, changed, composer, ignoredFlags);
    }

    /**
     * Remembers three launchers and a Fixer built from them. Each callback sits in its own replace
     * group and is rebuilt only when a value it captures changes. Bits 1-3 of i are the change
     * slot for after.
     */
    public static final Fixer rememberFixer(Action after, UiComposer composer, int i) {
        Checks.notNullParam(after, "after");
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startReplaceGroup(36031269);
        final Context ctx = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
        LaunchContract activityContract = new LaunchContract(4);
        composerImpl.startReplaceGroup(-912101823);
        // This is (i & 14) ^ 6, because & binds tighter than ^. Slot 0 gives 6, so the composer is
        // asked. Slot 4 gives 2, but (i & 6) == 4 counts after as changed without asking. Slots 2
        // and 6 give 4 and 0, and both count as unchanged.
        int afterBits = i & 0xe ^ 6;
        int afterChanged = afterBits > 4 && composerImpl.changed(after) || (i & 6) == 4 ? 1 : 0;
        // On the first pass rememberedValue returns ComposerConstants.empty, which forces the
        // callback to be built and stored.
        Object activityCallback = composerImpl.rememberedValue();
        Object marker = ComposerConstants.empty;
        if (afterChanged != 0 || activityCallback == marker) {
            activityCallback = new AfterResultCallback(after, 0);
            composerImpl.updateRememberedValue(activityCallback);
        }
        Callback1 activityResultCallback = (Callback1) activityCallback;
        composerImpl.end(false);
        final ResultLauncher activityLauncher = ComposableLambdas.rememberLauncher(activityContract, activityResultCallback, composerImpl, 0);
        LaunchContract vpnContract = new LaunchContract(4);
        composerImpl.startReplaceGroup(-912098209);
        // The VPN callback captures ctx as well as after, so a new context instance also rebuilds
        // it. The test on after is repeated here because each changed call compares against its
        // own stored slot.
        boolean vpnChanged = composerImpl.changedInstance(ctx) | (afterBits > 4 && composerImpl.changed(after) || (i & 6) == 4);
        Object vpnCallback = composerImpl.rememberedValue();
        if (vpnChanged || vpnCallback == marker) {
            vpnCallback = new ContextCallback(ctx, 4, after);
            composerImpl.updateRememberedValue(vpnCallback);
        }
        Callback1 vpnResultCallback = (Callback1) vpnCallback;
        composerImpl.end(false);
        ResultLauncher vpnLauncher = ComposableLambdas.rememberLauncher(vpnContract, vpnResultCallback, composerImpl, 0);
        LaunchContract permissionContract = new LaunchContract(3);
        composerImpl.startReplaceGroup(-912091516);
        // The permission callback also captures activityLauncher, so a new launcher instance
        // rebuilds it too.
        boolean permissionChanged = composerImpl.changedInstance(activityLauncher) | composerImpl.changedInstance(ctx) | (afterBits > 4 && composerImpl.changed(after) || (i & 6) == 4);
        Object permissionCallback = composerImpl.rememberedValue();
        if (permissionChanged || permissionCallback == marker) {
            permissionCallback = new ContextFallback(activityLauncher, ctx, after, 1, false);
            composerImpl.updateRememberedValue(permissionCallback);
        }
        Callback1 permissionResultCallback = (Callback1) permissionCallback;
        composerImpl.end(false);
        ResultLauncher permissionLauncher = ComposableLambdas.rememberLauncher(permissionContract, permissionResultCallback, composerImpl, 0);
        composerImpl.startReplaceGroup(-912076385);
        // The Fixer is rebuilt when ctx or after changes. New launchers alone leave the
        // earlier Fixer and its captured values in place.
        boolean fixerChanged = composerImpl.changed(ctx) | (afterBits > 4 && composerImpl.changed(after) || (i & 6) == 4);
        Object remembered = composerImpl.rememberedValue();
        if (fixerChanged || remembered == marker) {
            // The two-intent function launches through activityLauncher. The VPN action gets
            // vpnLauncher, and the permission callback gets both permissionLauncher and
            // activityLauncher.
            remembered = new Fixer((kotlin.jvm.functions.Function2) (first, fallback) -> handleIntentResult(activityLauncher, (Intent) first, (Intent) fallback),
                    new FixAction(ctx, after, vpnLauncher, 0), new FixPermissionCallback(permissionLauncher, activityLauncher, ctx, after, 0));
            composerImpl.updateRememberedValue(remembered);
        }
        Fixer fixer = (Fixer) remembered;
        // The first end closes the Fixer's group, and the second closes the outer group opened at
        // the start.
        composerImpl.end(false);
        composerImpl.end(false);
        return fixer;
    }

    /**
     * Runs action for any result code. It only requires the result object to be non-null.
     */
    private static final Done rememberFixer$lambda$1$lambda$0(Action action, ResultData it) {
        Checks.notNullParam(it, "it");
        action.invoke();
        return Done.value;
    }

    // Starts the shield when the VPN consent came back as RESULT_OK.
    private static final Done rememberFixer$lambda$3$lambda$2(Context context, Action action, ResultData r) {
        Checks.notNullParam(r, "r");
        if (r.resultCode == -1) {
            ShieldService.Companion.start(context);
        }
        // Runs action whether consent was given or refused.
        action.invoke();
        return Done.value;
    }

    // Sends the user to the app's notification settings when the permission was denied.
    private static final Done rememberFixer$lambda$5$lambda$4(ResultLauncher activityResultLauncher, Context context, Action action, boolean granted) {
        // When the permission is granted, action runs at once. When it is denied and the settings
        // launch succeeds, action is not called here; it runs only if that launch throws.
        if (!granted) {
            try {
                Intent putExtra = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                Checks.notNullValue(putExtra, "putExtra(...)");
                activityResultLauncher.launch(putExtra);
            } catch (Exception ignored) {
                action.invoke();
            }
        } else {
            action.invoke();
        }
        return Done.value;
    }

    // Launches the first intent and falls back to the second one if that fails.
    private static final Done rememberFixer$lambda$9$lambda$6(ResultLauncher activityResultLauncher, Intent first, Intent intent) {
        // A null first fails the check. With a null fallback, a failed first launch ends silently,
        // and an exception from the fallback launch is swallowed as well.
        Checks.notNullParam(first, "first");
        try {
            activityResultLauncher.launch(first);
        } catch (Exception ignored) {
            if (intent != null) {
                try {
                    activityResultLauncher.launch(intent);
                } catch (Exception ignored2) {
                }
            }
        }
        return Done.value;
    }

    private static final Done rememberFixer$lambda$9$lambda$7(Context context, Action action, ResultLauncher activityResultLauncher) {
        // VpnService.prepare returns null when this app already holds VPN consent, so the shield
        // starts at once. Otherwise the consent intent is launched, and a launch that throws runs
        // action without starting the shield.
        Intent intent = VpnService.prepare(context);
        if (intent == null) {
            ShieldService.Companion.start(context);
            action.invoke();
        } else {
            try {
                activityResultLauncher.launch(intent);
            } catch (Exception ignored) {
                action.invoke();
            }
        }
        return Done.value;
    }

    private static final Done rememberFixer$lambda$9$lambda$8(ResultLauncher activityResultLauncher, ResultLauncher activityResultLauncher2, Context context, Action action) {
        // POST_NOTIFICATIONS is a runtime permission from API 33, so newer systems get the request
        // through the first launcher. Older systems open the app's notification settings through
        // the second launcher and run action if that launch throws. The API 33 branch has no
        // catch, so its exceptions reach the caller.
        if (Build.VERSION.SDK_INT >= 33) {
            activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
        } else {
            try {
                Intent putExtra = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                Checks.notNullValue(putExtra, "putExtra(...)");
                activityResultLauncher2.launch(putExtra);
            } catch (Exception ignored) {
                action.invoke();
            }
        }
        return Done.value;
    }
}
