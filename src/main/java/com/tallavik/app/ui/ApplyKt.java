/*
 * Hosts the licence request composable and the helpers it relies on. LicenceApply keeps saved
 * states for the open flag, name, e-mail, phone, plan, device count and its typed flag, country,
 * payment, device codes, note, two status lines and the confirmation code. While closed it draws
 * only a button that opens the form. While open it resolves the plan, country and payment labels
 * from string resources, packs the current values into a LicenceAsk, renders the request text and
 * hands all of it to the card content in ApplyKt$LicenceApply$4. licenceAskMissing validates a
 * request, licenceAskText and licenceConfirmText build mail bodies, and mailIntent with mailLink
 * turn a subject and body into a SENDTO intent. The LicenceApply$lambda$N getters and setters wrap
 * StateHolder.getValue and setValue for the classes that share these states.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.Action;
import unnamed.Buttons;
import unnamed.ChangedFlags;
import unnamed.CodesStateFactory;
import unnamed.CollectionUtils;
import unnamed.ComposableLambdas;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.EmptyModifier;
import unnamed.Intrinsics;
import unnamed.Iterables;
import unnamed.LicenceApplyRestart;
import unnamed.LicenceStateFactory;
import unnamed.Lists;
import unnamed.Marker;
import unnamed.NodeUpdater;
import unnamed.OpenFormAction;
import unnamed.RecomposeScope;
import unnamed.Saveables;
import unnamed.SnapshotStates;
import unnamed.StateHolder;
import unnamed.StringOps;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.Unit;

public final class ApplyKt {
    /**
     * The device argument seeds the device-codes state. The method opens a restart group and
     * decides whether to skip. On every exit it closes that group and, when the composer returns a
     * scope, stores a LicenceApplyRestart holding the same device and flags.
     */
    public static final void LicenceApply(String device, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(device, "device");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-488924949);
        int dirty;
        // When the caller left the device bits unset, the composer compares device itself: 4 means
        // changed and 2 means unchanged. Those bits drive both the skip test below and the rebuild
        // of the codes factory.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(device) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips the entire body when device is unchanged and the composer is skipping.
        if ((dirty & 3) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Without a usable licence address the form is not shown at all.
            if (!StringUtils.contains("sales@licence.example", "@", false)) {
                // This early exit still closes the restart group, as every return from this method
                // must.
                RecomposeScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.block = new LicenceApplyRestart(changed, 0, device);
                    return;
                }
                return;
            }
            // The context comes from a composition local; the mail, copy and confirmation actions
            // use it later.
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.b);
            // Each saved state follows the same pattern. There is an empty inputs array, a factory
            // remembered once in its own keyed replace group, then Saveables.rememberSaveable with
            // that factory. The distinct group keys keep the factory slots apart.
            Object[] openInputs = new Object[0];
            impl.startReplaceGroup(-410305835);
            Object openInit = impl.rememberedValue();
            Object empty = ComposerConstants.empty;
            if (openInit == empty) {
                openInit = new LicenceStateFactory(12);
                impl.updateRememberedValue(openInit);
            }
            Action openFactory = (Action) openInit;
            impl.endGroup(false);
            StateHolder openState = (StateHolder) Saveables.rememberSaveable(openInputs, null, openFactory, impl, 3072, 6);
            Object[] nameInputs = new Object[0];
            impl.startReplaceGroup(-410303950);
            Object nameInit = impl.rememberedValue();
            if (nameInit == empty) {
                nameInit = new LicenceStateFactory(0);
                impl.updateRememberedValue(nameInit);
            }
            Action nameFactory = (Action) nameInit;
            impl.endGroup(false);
            StateHolder nameState = (StateHolder) Saveables.rememberSaveable(nameInputs, null, nameFactory, impl, 3072, 6);
            Object[] emailInputs = new Object[0];
            impl.startReplaceGroup(-410302126);
            Object emailInit = impl.rememberedValue();
            if (emailInit == empty) {
                emailInit = new LicenceStateFactory(1);
                impl.updateRememberedValue(emailInit);
            }
            Action emailFactory = (Action) emailInit;
            impl.endGroup(false);
            StateHolder emailState = (StateHolder) Saveables.rememberSaveable(emailInputs, null, emailFactory, impl, 3072, 6);
            Object[] phoneInputs = new Object[0];
            impl.startReplaceGroup(-410300302);
            Object phoneInit = impl.rememberedValue();
            if (phoneInit == empty) {
                phoneInit = new LicenceStateFactory(2);
                impl.updateRememberedValue(phoneInit);
            }
            Action phoneFactory = (Action) phoneInit;
            impl.endGroup(false);
            StateHolder phoneState = (StateHolder) Saveables.rememberSaveable(phoneInputs, null, phoneFactory, impl, 3072, 6);
            Object[] planInputs = new Object[0];
            impl.startReplaceGroup(-410298510);
            Object planInit = impl.rememberedValue();
            if (planInit == empty) {
                planInit = new LicenceStateFactory(3);
                impl.updateRememberedValue(planInit);
            }
            Action planFactory = (Action) planInit;
            impl.endGroup(false);
            StateHolder planState = (StateHolder) Saveables.rememberSaveable(planInputs, null, planFactory, impl, 3072, 6);
            Object[] devicesInputs = new Object[0];
            impl.startReplaceGroup(-410290510);
            Object devicesInit = impl.rememberedValue();
            if (devicesInit == empty) {
                devicesInit = new LicenceStateFactory(4);
                impl.updateRememberedValue(devicesInit);
            }
            Action devicesFactory = (Action) devicesInit;
            impl.endGroup(false);
            StateHolder devicesState = (StateHolder) Saveables.rememberSaveable(devicesInputs, null, devicesFactory, impl, 3072, 6);
            Object[] devicesTypedInputs = new Object[0];
            impl.startReplaceGroup(-410288459);
            Object devicesTypedInit = impl.rememberedValue();
            if (devicesTypedInit == empty) {
                devicesTypedInit = new LicenceStateFactory(5);
                impl.updateRememberedValue(devicesTypedInit);
            }
            Action devicesTypedFactory = (Action) devicesTypedInit;
            impl.endGroup(false);
            StateHolder devicesTypedState = (StateHolder) Saveables.rememberSaveable(devicesTypedInputs, null, devicesTypedFactory, impl, 3072, 6);
            Object[] countryInputs = new Object[0];
            impl.startReplaceGroup(-410286478);
            Object countryInit = impl.rememberedValue();
            if (countryInit == empty) {
                countryInit = new LicenceStateFactory(6);
                impl.updateRememberedValue(countryInit);
            }
            Action countryFactory = (Action) countryInit;
            impl.endGroup(false);
            StateHolder countryState = (StateHolder) Saveables.rememberSaveable(countryInputs, null, countryFactory, impl, 3072, 6);
            Object[] payInputs = new Object[0];
            impl.startReplaceGroup(-410284718);
            Object payInit = impl.rememberedValue();
            if (payInit == empty) {
                payInit = new LicenceStateFactory(7);
                impl.updateRememberedValue(payInit);
            }
            Action payFactory = (Action) payInit;
            impl.endGroup(false);
            StateHolder payState = (StateHolder) Saveables.rememberSaveable(payInputs, null, payFactory, impl, 3072, 6);
            Object[] codesInputs = new Object[0];
            impl.startReplaceGroup(-410282890);
            // Only the codes factory depends on an argument, so it alone is rebuilt when device
            // changed, that is when the 0xe bits equal 4. The other factories are created once.
            int deviceChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object codesInit = impl.rememberedValue();
            if (deviceChanged != 0 || codesInit == empty) {
                // The codes factory captures device; its state starts out holding the device
                // string, as newCodesState shows.
                codesInit = new CodesStateFactory(device, 0);
                impl.updateRememberedValue(codesInit);
            }
            Action codesFactory = (Action) codesInit;
            impl.endGroup(false);
            StateHolder codesState = (StateHolder) Saveables.rememberSaveable(codesInputs, null, codesFactory, impl, 0, 6);
            Object[] noteInputs = new Object[0];
            impl.startReplaceGroup(-410280974);
            Object noteInit = impl.rememberedValue();
            if (noteInit == empty) {
                noteInit = new LicenceStateFactory(8);
                impl.updateRememberedValue(noteInit);
            }
            Action noteFactory = (Action) noteInit;
            impl.endGroup(false);
            StateHolder noteState = (StateHolder) Saveables.rememberSaveable(noteInputs, null, noteFactory, impl, 3072, 6);
            Object[] lineInputs = new Object[0];
            impl.startReplaceGroup(-410279182);
            Object lineInit = impl.rememberedValue();
            if (lineInit == empty) {
                lineInit = new LicenceStateFactory(9);
                impl.updateRememberedValue(lineInit);
            }
            Action lineFactory = (Action) lineInit;
            impl.endGroup(false);
            StateHolder lineState = (StateHolder) Saveables.rememberSaveable(lineInputs, null, lineFactory, impl, 3072, 6);
            Object[] confirmInputs = new Object[0];
            impl.startReplaceGroup(-410277294);
            Object confirmInit = impl.rememberedValue();
            if (confirmInit == empty) {
                confirmInit = new LicenceStateFactory(10);
                impl.updateRememberedValue(confirmInit);
            }
            Action confirmFactory = (Action) confirmInit;
            impl.endGroup(false);
            StateHolder confirmState = (StateHolder) Saveables.rememberSaveable(confirmInputs, null, confirmFactory, impl, 3072, 6);
            Object[] confirmLineInputs = new Object[0];
            impl.startReplaceGroup(-410275278);
            Object confirmLineInit = impl.rememberedValue();
            if (confirmLineInit == empty) {
                confirmLineInit = new LicenceStateFactory(11);
                impl.updateRememberedValue(confirmLineInit);
            }
            Action confirmLineFactory = (Action) confirmLineInit;
            impl.endGroup(false);
            StateHolder confirmLineState = (StateHolder) Saveables.rememberSaveable(confirmLineInputs, null, confirmLineFactory, impl, 3072, 6);
            // This replace group is closed on both branches: at the end of the closed branch, or
            // right after the if for the open form. Both paths must end it before going on.
            impl.startReplaceGroup(-410274205);
            boolean open = LicenceApply$lambda$4(openState);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            if (!open) {
                // Closed: only the button that opens the form is shown.
                impl.startReplaceGroup(-410272906);
                boolean openChanged = impl.changed(openState) | impl.changed(lineState);
                Object openAction = impl.rememberedValue();
                if (openChanged || openAction == empty) {
                    // Opening sets the flag and clears the main status line, so an old message
                    // does not show again on reopen.
                    openAction = new OpenFormAction(0, openState, lineState);
                    impl.updateRememberedValue(openAction);
                }
                Action onOpen = (Action) openAction;
                impl.endGroup(false);
                Buttons.outlinedButton(onOpen,
                        androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "lic-apply"),
                        false, null, null, null, null, ComposableSingletons$ApplyKt.INSTANCE.getLambda_1$app_release(),
                        impl, 805306416, 508);
                impl.endGroup(false);
                RecomposeScope scope = impl.endRestartGroup();
                if (scope != null) {
                    // Same restart registration as the other exits, with variant 1 for the closed
                    // state.
                    scope.block = new LicenceApplyRestart(changed, 1, device);
                    return;
                }
                return;
            }
            impl.endGroup(false);
            impl.startReplaceGroup(-410262986);
            // Labels are looked up in this fixed order, and each label's position is the index
            // planDevices receives. Month is 0, six is 1, year is 2, family is 3 and fleet is 4.
            Iterable planIds = CollectionUtils.listOf(new Integer[]{R.string.apply_plan_month, R.string.apply_plan_six,
                    R.string.apply_plan_year, R.string.apply_plan_family, R.string.apply_plan_fleet});
            // Each label list is sized from its id list, then filled by resolving every id through
            // the composer in the same order.
            ArrayList<String> plans = new ArrayList<>(Lists.sizeOrDefault(planIds));
            for (Number id : (Iterable<Number>) planIds) {
                plans.add(StringResources.stringResource(impl, id.intValue()));
            }
            impl.endGroup(false);
            impl.startReplaceGroup(-410259594);
            Iterable countryIds = CollectionUtils.listOf(new Integer[]{R.string.apply_india, R.string.apply_other_country});
            ArrayList<String> countries = new ArrayList<>(Lists.sizeOrDefault(countryIds));
            for (Number id : (Iterable<Number>) countryIds) {
                countries.add(StringResources.stringResource(impl, id.intValue()));
            }
            impl.endGroup(false);
            impl.startReplaceGroup(-410254890);
            Iterable payIds = CollectionUtils.listOf(new Integer[]{R.string.apply_pay_upi, R.string.apply_pay_bank,
                    R.string.apply_pay_card, R.string.apply_pay_ask});
            ArrayList<String> pays = new ArrayList<>(Lists.sizeOrDefault(payIds));
            for (Number id : (Iterable<Number>) payIds) {
                pays.add(StringResources.stringResource(impl, id.intValue()));
            }
            impl.endGroup(false);
            String name = LicenceApply$lambda$8(nameState);
            String email = LicenceApply$lambda$12(emailState);
            String phone = LicenceApply$lambda$16(phoneState);
            String plan = LicenceApply$lambda$20(planState);
            String devices = LicenceApply$lambda$24(devicesState);
            String countryValue = LicenceApply$lambda$32(countryState);
            // An unpicked country or payment appears as "-" in the request text. The plan is
            // passed unchanged, so an empty plan is caught by licenceAskMissing instead.
            String country = countryValue.length() == 0 ? "-" : countryValue;
            String payValue = LicenceApply$lambda$36(payState);
            String pay = payValue.length() == 0 ? "-" : payValue;
            String codes = LicenceApply$lambda$40(codesState);
            String note = LicenceApply$lambda$44(noteState);
            // Packed fresh from the current state values on each open-form pass.
            LicenceAsk ask = new LicenceAsk(name, email, phone, plan, devices, country, pay, codes, note);
            // The request text is rebuilt each time this branch runs, so the mail and copy buttons
            // get the input from that pass.
            String whole = licenceAskText(ask, "1.6.5");
            // The card body is the ApplyKt$LicenceApply$4 lambda, which receives every holder plus
            // ask, whole, the context and the three label lists.
            ComposedModifierFactory.card(androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "lic-apply-form"),
                    null, null, null,
                    ComposableLambdas.rememberLambda(1160943965,
                    new ApplyKt$LicenceApply$4(nameState, emailState, phoneState, devicesState, devicesTypedState,
                    codesState, noteState, ask, lineState, context, whole, confirmState, confirmLineState,
                    openState, plans, planState, countries, countryState, pays, payState), impl), impl, 196614, 30);
        }
        // Normal exit. It closes the restart group and registers variant 2 of the restart block.
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new LicenceApplyRestart(changed, 2, device);
        }
    }

    /**
     * Re-runs LicenceApply with the saved flags, the low bit set and passed through
     * ChangedFlags.update. The trailing int is not read.
     */
    private static final Unit LicenceApply$lambda$1(String device, int changed, Composer composer, int ignored) {
        LicenceApply(device, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Creates the starting holder for the e-mail field. String fields start empty and the two
     * flags start FALSE.
     */
    private static final StateHolder LicenceApply$lambda$11$lambda$10() {
        return SnapshotStates.mutableStateOf("");
    }

    /**
     * Casts the stored value to String; a holder that held another type would throw
     * ClassCastException here.
     */
    static final String LicenceApply$lambda$12(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$13(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$15$lambda$14() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$16(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$17(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$19$lambda$18() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$20(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$21(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$23$lambda$22() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$24(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$25(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$27$lambda$26() {
        return SnapshotStates.mutableStateOf(Boolean.FALSE);
    }

    /**
     * Unboxes the typed flag. It turns true once the devices field is edited by hand, and nothing
     * shown here sets it back to false.
     */
    static final boolean LicenceApply$lambda$28(StateHolder state) {
        return (Boolean) state.getValue();
    }

    static final void LicenceApply$lambda$29(StateHolder state, boolean value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$3$lambda$2() {
        return SnapshotStates.mutableStateOf(Boolean.FALSE);
    }

    private static final StateHolder LicenceApply$lambda$31$lambda$30() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$32(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$33(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$35$lambda$34() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$36(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$37(StateHolder state, String value) {
        state.setValue(value);
    }

    /**
     * The codes holder starts with the device argument instead of an empty string.
     */
    private static final StateHolder LicenceApply$lambda$39$lambda$38(String device) {
        return SnapshotStates.mutableStateOf(device);
    }

    /**
     * Private reader of the open flag, used only by LicenceApply to choose between the button and
     * the card.
     */
    private static final boolean LicenceApply$lambda$4(StateHolder state) {
        return (Boolean) state.getValue();
    }

    static final String LicenceApply$lambda$40(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$41(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$43$lambda$42() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$44(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$45(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$47$lambda$46() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$48(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$49(StateHolder state, String value) {
        state.setValue(value);
    }

    static final void LicenceApply$lambda$5(StateHolder state, boolean value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$51$lambda$50() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$52(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$53(StateHolder state, String value) {
        state.setValue(value);
    }

    private static final StateHolder LicenceApply$lambda$55$lambda$54() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$56(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$57(StateHolder state, String value) {
        state.setValue(value);
    }

    /**
     * Sets open before clearing the line; both writes land in the same tap handler.
     */
    private static final Unit LicenceApply$lambda$59$lambda$58(StateHolder openState, StateHolder lineState) {
        LicenceApply$lambda$5(openState, true);
        LicenceApply$lambda$49(lineState, "");
        return Unit.INSTANCE;
    }

    /**
     * Restart block for the closed-form exit. It rebuilds the flags the same way as the other two.
     */
    private static final Unit LicenceApply$lambda$60(String device, int changed, Composer composer, int ignored) {
        LicenceApply(device, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart block for the open-form exit. It rebuilds the flags the same way as the other two.
     */
    private static final Unit LicenceApply$lambda$66(String device, int changed, Composer composer, int ignored) {
        LicenceApply(device, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    private static final StateHolder LicenceApply$lambda$7$lambda$6() {
        return SnapshotStates.mutableStateOf("");
    }

    static final String LicenceApply$lambda$8(StateHolder state) {
        return (String) state.getValue();
    }

    static final void LicenceApply$lambda$9(StateHolder state, String value) {
        state.setValue(value);
    }

    public static StateHolder newCountryState() {
        return LicenceApply$lambda$31$lambda$30();
    }

    public static StateHolder newPayState() {
        return LicenceApply$lambda$35$lambda$34();
    }

    /**
     * Public forwarder to the restart lambda for the early exit.
     */
    public static Unit restartInvalid(String device, int changed, Composer composer, int ignored) {
        return LicenceApply$lambda$1(device, changed, composer, ignored);
    }

    public static StateHolder newConfirmState() {
        return LicenceApply$lambda$51$lambda$50();
    }

    public static Unit restartClosed(String device, int changed, Composer composer, int ignored) {
        return LicenceApply$lambda$60(device, changed, composer, ignored);
    }

    public static StateHolder newNoteState() {
        return LicenceApply$lambda$43$lambda$42();
    }

    public static Unit restartForm(String device, int changed, Composer composer, int ignored) {
        return LicenceApply$lambda$66(device, changed, composer, ignored);
    }

    public static StateHolder newOpenState() {
        return LicenceApply$lambda$3$lambda$2();
    }

    public static Unit openForm(StateHolder openState, StateHolder lineState) {
        return LicenceApply$lambda$59$lambda$58(openState, lineState);
    }

    public static StateHolder newLineState() {
        return LicenceApply$lambda$47$lambda$46();
    }

    public static StateHolder newConfirmLineState() {
        return LicenceApply$lambda$55$lambda$54();
    }

    public static StateHolder newNameState() {
        return LicenceApply$lambda$7$lambda$6();
    }

    /**
     * Returns the string resource id of the first missing item, checked in a fixed order, or 0
     * when the request is complete; callers treat 0 as valid. Country, payment, codes and note are
     * not checked.
     */
    public static final int licenceAskMissing(LicenceAsk ask) {
        Intrinsics.checkNotNullParameter(ask, "a");
        if (StringUtils.isBlank(ask.getName())) {
            return R.string.apply_need_name;
        }
        // Either contact is enough; the check fails only when both e-mail and phone are blank.
        if (StringUtils.isBlank(ask.getEmail()) && StringUtils.isBlank(ask.getPhone())) {
            return R.string.apply_need_contact;
        }
        if (StringUtils.isBlank(ask.getPlan())) {
            return R.string.apply_need_plan;
        }
        // The device count is trimmed and then parsed. " 12 " gives 12 and passes. "", "abc" and
        // "0" end up as 0 and fail, as does "10000".
        Integer integer = StringOps.toIntOrNull(StringUtils.trim(ask.getDevices()).toString());
        int intValue;
        if (integer != null) {
            intValue = integer;
        } else {
            intValue = 0;
        }
        if (1 <= intValue && intValue < 10000) {
            return 0;
        }
        return R.string.apply_need_devices;
    }

    /**
     * Joins lines with "\n": a header, a blank line, one labelled line per field, a blank line,
     * then a footer that carries version. Name, e-mail, phone, devices, codes and note are
     * trimmed. Plan, country and payment are used as they are, since they come from chip labels or
     * the "-" placeholder.
     */
    public static final String licenceAskText(LicenceAsk ask, String version) {
        Intrinsics.checkNotNullParameter(ask, "a");
        Intrinsics.checkNotNullParameter(version, "version");
        return Iterables.joinToString(CollectionUtils.listOf(new String[]{"Eagle Shield licence request", "",
                NodeUpdater.concat("Name: ", StringUtils.trim(ask.getName()).toString()), NodeUpdater.concat("E-mail: ", StringUtils.trim(ask.getEmail()).toString()),
                NodeUpdater.concat("WhatsApp: ", StringUtils.trim(ask.getPhone()).toString()), NodeUpdater.concat("Plan: ", ask.getPlan()),
                NodeUpdater.concat("Devices: ", StringUtils.trim(ask.getDevices()).toString()), NodeUpdater.concat("Country: ", ask.getCountry()),
                NodeUpdater.concat("Payment: ", ask.getPay()), NodeUpdater.concat("Device codes: ", StringUtils.trim(ask.getCodes()).toString()),
                NodeUpdater.concat("Note: ", StringUtils.trim(ask.getNote()).toString()), "",
                NodeUpdater.concatThree("Sent from Eagle Shield ", version, " (phone or tablet)")}), "\n", null, null, null, 62);
    }

    /**
     * Confirmation body: a header, a blank line, the code, then the trimmed name and device codes,
     * joined with "\n".
     */
    public static final String licenceConfirmText(String code, String name, String codes) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(codes, "codes");
        return Iterables.joinToString(CollectionUtils.listOf(new String[]{"Eagle Shield e-mail confirmation", "", "Confirmation code: ".concat(code),
                NodeUpdater.concat("Name: ", StringUtils.trim(name).toString()), NodeUpdater.concat("Device codes: ", StringUtils.trim(codes).toString())}), "\n", null,
                null, null, 62);
    }

    public static StateHolder newDevicesState() {
        return LicenceApply$lambda$23$lambda$22();
    }

    /**
     * Subject and body are sent twice: inside the mailto link and as the SUBJECT and TEXT extras.
     */
    public static final Intent mailIntent(String subject, String body) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(body, "body");
        Intent intent = new Intent("android.intent.action.SENDTO",
                Uri.parse(mailLink("sales@licence.example", subject, body)))
                .putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", body);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return intent;
    }

    /**
     * Builds "mailto:" plus the address, then percent-encoded subject and body query parameters.
     * The address itself is not encoded.
     */
    public static final String mailLink(String to, String subject, String body) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(body, "body");
        String encodedSubject = mailLink$lambda$0(subject);
        // Mail bodies use CRLF line endings.
        String encodedBody = mailLink$lambda$0(StringOps.replace(StringOps.replace(body, "\r\n", "\n"), "\n", "\r\n"));
        return "mailto:" + to + "?subject=" + encodedSubject + "&body=" + encodedBody;
    }

    /**
     * Percent-encodes t as UTF-8 form data. URLEncoder writes spaces as "+", which are then
     * changed to "%20". A real plus in the input is already "%2B" and is left alone. Example: "a
     * b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
     */
    private static final String mailLink$lambda$0(String t) {
        try {
            Intrinsics.checkNotNullParameter(t, "t");
            String encoded = URLEncoder.encode(t, "UTF-8");
            Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
            return StringOps.replace(encoded, "+", "%20");
        } catch (Throwable thrown) {
            // The checked encoding exception from URLEncoder is rethrown unchecked through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static StateHolder newDevicesTypedState() {
        return LicenceApply$lambda$27$lambda$26();
    }

    public static StateHolder newEmailState() {
        return LicenceApply$lambda$11$lambda$10();
    }

    public static StateHolder newPhoneState() {
        return LicenceApply$lambda$15$lambda$14();
    }

    // Suggested device count for the plan at the given chip index.
    public static final int planDevices(int plan) {
        // The argument is a chip position, not a device count. Index 3 gives 10, index 4 gives 20,
        // and every other value, including 0 to 2 and any out-of-range index, gives 5.
        if (plan != 3) {
            if (plan != 4) {
                return 5;
            }
            return 20;
        }
        return 10;
    }

    /**
     * Factory used for the codes state; its initial value is the device string passed to
     * LicenceApply.
     */
    public static StateHolder newCodesState(String device) {
        return LicenceApply$lambda$39$lambda$38(device);
    }

    public static StateHolder newPlanState() {
        return LicenceApply$lambda$19$lambda$18();
    }

    /**
     * Throws any Throwable without declaring it, by an unchecked cast to the type parameter. Its
     * RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
