/*
 * Builds the body of the licence request card. It holds headings and help text, input fields for
 * name, e-mail, phone, device count, device codes and a note, and chip rows for plan, country and
 * payment. Below those are two buttons that mail or copy the request, a confirmation-code field
 * with its own send button, and a close button. Each value shown lives in a StateHolder created by
 * ApplyKt.LicenceApply and passed in through the constructor, and the parent reads those same
 * states to build ask and whole. The static helpers hold the field rules, such as length caps and
 * digit filtering, and the button actions. Each action reports its outcome by writing a message
 * into lineDelegate or confirmLineDelegate, which invoke shows under the matching buttons when it
 * is non-empty.
 */
package com.tallavik.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tallavik.app.R;

import java.util.List;

import unnamed.qj1;
import unnamed.Action;
import unnamed.AlignmentDefaults;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.ColumnArrangement;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnScope;
import unnamed.Columns;
import unnamed.ComposableLambdas;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.EmptyModifier;
import unnamed.FontWeight;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.KeyboardOptions;
import unnamed.Marker;
import unnamed.Modifier;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.TextComposables;
import unnamed.TextFields;
import unnamed.TextStyle2;
import unnamed.UiNode;
import unnamed.UiNodeHolder;
import unnamed.Unit;
import unnamed.Updaters;

final class ApplyKt$LicenceApply$4 implements Function3 {
    final StateHolder nameDelegate;
    final StateHolder emailDelegate;
    final StateHolder phoneDelegate;
    final StateHolder devicesDelegate;
    final StateHolder devicesTypedDelegate;
    final StateHolder codesDelegate;
    final StateHolder noteDelegate;
    /**
     * Field values packed by the parent when it built this lambda. The mail and copy actions
     * validate this object, not the live states, so it must come from the same pass as whole.
     */
    final LicenceAsk ask;
    final StateHolder lineDelegate;
    final Context context;
    /**
     * Request text built from ask by ApplyKt.licenceAskText. It is exactly what is mailed or
     * copied.
     */
    final String whole;
    /**
     * Holds the typed confirmation code, kept to digits only and at most six of them by its
     * setter.
     */
    final StateHolder confirmDelegate;
    /**
     * Status line for the confirmation section. It is separate from lineDelegate so each section
     * reports on its own.
     */
    final StateHolder confirmLineDelegate;
    /**
     * Open flag of the form. It is only cleared here; the parent owns opening.
     */
    final StateHolder openDelegate;
    final List<String> plans;
    final StateHolder planDelegate;
    final List<String> countries;
    final StateHolder countryDelegate;
    final List<String> pays;
    final StateHolder payDelegate;

    public ApplyKt$LicenceApply$4(StateHolder nameDelegate, StateHolder emailDelegate, StateHolder phoneDelegate, StateHolder devicesDelegate,
                       StateHolder devicesTypedDelegate, StateHolder codesDelegate, StateHolder noteDelegate, LicenceAsk ask,
                       StateHolder lineDelegate, Context context, String whole, StateHolder confirmDelegate,
                       StateHolder confirmLineDelegate, StateHolder openDelegate, List<String> plans, StateHolder planDelegate,
                       List<String> countries, StateHolder countryDelegate, List<String> pays, StateHolder payDelegate) {
        this.nameDelegate = nameDelegate;
        this.emailDelegate = emailDelegate;
        this.phoneDelegate = phoneDelegate;
        this.devicesDelegate = devicesDelegate;
        this.devicesTypedDelegate = devicesTypedDelegate;
        this.codesDelegate = codesDelegate;
        this.noteDelegate = noteDelegate;
        this.ask = ask;
        this.lineDelegate = lineDelegate;
        this.context = context;
        this.whole = whole;
        this.confirmDelegate = confirmDelegate;
        this.confirmLineDelegate = confirmLineDelegate;
        this.openDelegate = openDelegate;
        this.plans = plans;
        this.planDelegate = planDelegate;
        this.countries = countries;
        this.countryDelegate = countryDelegate;
        this.pays = pays;
        this.payDelegate = payDelegate;
    }

    /**
     * Public forwarders like this one give outside callers, such as the cached button and field
     * callbacks, access to the private helpers below.
     */
    public static Unit copyLicenceRequest(LicenceAsk ask, Context context, String whole, StateHolder lineDelegate) {
        return invoke$lambda$23$lambda$15$lambda$14(ask, context, whole, lineDelegate);
    }

    public static Unit sendLicenceRequest(LicenceAsk ask, Context context, String whole, StateHolder lineDelegate) {
        return invoke$lambda$23$lambda$13$lambda$12(ask, context, whole, lineDelegate);
    }

    public static Unit setNameField(StateHolder nameDelegate, String it) {
        return invoke$lambda$23$lambda$1$lambda$0(nameDelegate, it);
    }

    public static Unit setEmailField(StateHolder emailDelegate, String it) {
        return invoke$lambda$23$lambda$3$lambda$2(emailDelegate, it);
    }

    public static Unit sendConfirmation(Context context, StateHolder confirmDelegate, StateHolder nameDelegate, StateHolder codesDelegate,
            StateHolder confirmLineDelegate) {
        return invoke$lambda$23$lambda$20$lambda$19(context, confirmDelegate, nameDelegate, codesDelegate, confirmLineDelegate);
    }

    public static Unit setNoteField(StateHolder noteDelegate, String it) {
        return invoke$lambda$23$lambda$11$lambda$10(noteDelegate, it);
    }

    public static Unit setPhoneField(StateHolder phoneDelegate, String it) {
        return invoke$lambda$23$lambda$5$lambda$4(phoneDelegate, it);
    }

    public static Unit setConfirmCodeField(StateHolder confirmDelegate, String it) {
        return invoke$lambda$23$lambda$18$lambda$17(confirmDelegate, it);
    }

    public static Unit setCodesField(StateHolder codesDelegate, String it) {
        return invoke$lambda$23$lambda$9$lambda$8(codesDelegate, it);
    }

    /**
     * Name input is cut to 80 characters with StringUtils.take before storing, so a longer paste
     * keeps its first 80.
     */
    private static final Unit invoke$lambda$23$lambda$1$lambda$0(StateHolder nameDelegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ApplyKt.LicenceApply$lambda$9(nameDelegate, StringUtils.take(80, it));
        return Unit.INSTANCE;
    }

    /**
     * The note is cut to 300 characters; this field has no other filtering.
     */
    private static final Unit invoke$lambda$23$lambda$11$lambda$10(StateHolder noteDelegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ApplyKt.LicenceApply$lambda$45(noteDelegate, StringUtils.take(300, it));
        return Unit.INSTANCE;
    }

    /**
     * Validation runs first. A non-zero result from licenceAskMissing is a string resource id; its
     * text becomes the status line and no mail app is started. Only a complete ask goes on to
     * build the mailto intent from whole.
     */
    private static final Unit invoke$lambda$23$lambda$13$lambda$12(LicenceAsk ask, Context context, String whole, StateHolder lineDelegate) {
        int licenceAskMissing = ApplyKt.licenceAskMissing(ask);
        String message;
        if (licenceAskMissing != 0) {
            message = context.getString(licenceAskMissing);
            Intrinsics.checkNotNull(message);
        } else {
            Intent intent = ApplyKt.mailIntent("Eagle Shield licence request", whole);
            try {
                // A flag is added to the intent before starting it. startActivity can throw when
                // no app handles the intent, and any Exception is turned into the no-mail message
                // so the tap still reports something.
                context.startActivity(intent.addFlags(268435456));
                message = context.getString(R.string.apply_opened);
            } catch (Exception e) {
                message = context.getString(R.string.report_no_mail);
            }
        }
        // Every branch ends by writing here, so each tap replaces the previous status message in
        // the main line.
        ApplyKt.LicenceApply$lambda$49(lineDelegate, message);
        return Unit.INSTANCE;
    }

    /**
     * Same validation as the mail action. A complete request copies whole as plain text and
     * reports the copied message, formatted with the address as its argument.
     */
    private static final Unit invoke$lambda$23$lambda$15$lambda$14(LicenceAsk ask, Context context, String whole, StateHolder lineDelegate) {
        int licenceAskMissing = ApplyKt.licenceAskMissing(ask);
        String message;
        if (licenceAskMissing != 0) {
            message = context.getString(licenceAskMissing);
            Intrinsics.checkNotNull(message);
        } else {
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            // getSystemService can return null, so the clipboard write is guarded.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("Eagle Shield", whole));
            }
            message = context.getString(R.string.apply_copied, "sales@licence.example");
            Intrinsics.checkNotNull(message);
        }
        ApplyKt.LicenceApply$lambda$49(lineDelegate, message);
        return Unit.INSTANCE;
    }

    /**
     * Keeps only characters Character.isDigit accepts, then at most six of them. For example "12
     * 34-567" becomes "1234567" and then "123456". Because of this, a stored length of 6 always
     * means a full code.
     */
    private static final Unit invoke$lambda$23$lambda$18$lambda$17(StateHolder confirmDelegate, String it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            StringBuilder builder = new StringBuilder();
            int length = it.length();
            for (int i = 0; i < length; i++) {
                char charAt = it.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            String digits = builder.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
            ApplyKt.LicenceApply$lambda$53(confirmDelegate, StringUtils.take(6, digits));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, through the unchecked helper at the end of
            // this class.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs exactly six stored digits, otherwise it shows the need-code message. The mail body
     * reads name and codes live from their states rather than from ask, so edits made after the
     * last parent pass are still included.
     */
    private static final Unit invoke$lambda$23$lambda$20$lambda$19(Context context, StateHolder confirmDelegate, StateHolder nameDelegate,
            StateHolder codesDelegate, StateHolder confirmLineDelegate) {
        String message;
        if (ApplyKt.LicenceApply$lambda$52(confirmDelegate).length() != 6) {
            message = context.getString(R.string.apply_confirm_need);
            Intrinsics.checkNotNull(message);
        } else {
            Intent intent = ApplyKt.mailIntent("Eagle Shield e-mail confirmation",
                    ApplyKt.licenceConfirmText(ApplyKt.LicenceApply$lambda$52(confirmDelegate), ApplyKt.LicenceApply$lambda$8(nameDelegate),
                    ApplyKt.LicenceApply$lambda$40(codesDelegate)));
            try {
                // Same start-and-catch pattern as the request mail, with confirmation-specific
                // messages.
                context.startActivity(intent.addFlags(268435456));
                message = context.getString(R.string.apply_confirm_opened);
            } catch (Exception e) {
                message = context.getString(R.string.apply_confirm_no_mail);
            }
        }
        // Writes to the confirmation line only; the main status line is left alone.
        ApplyKt.LicenceApply$lambda$57(confirmLineDelegate, message);
        return Unit.INSTANCE;
    }

    /**
     * Clearing the open flag makes the parent draw only its open button on the next pass. All
     * field states keep their values.
     */
    private static final Unit invoke$lambda$23$lambda$22$lambda$21(StateHolder openDelegate) {
        ApplyKt.LicenceApply$lambda$5(openDelegate, false);
        return Unit.INSTANCE;
    }

    /**
     * E-mail is cut to 120 characters; its format is not checked here or in licenceAskMissing.
     */
    private static final Unit invoke$lambda$23$lambda$3$lambda$2(StateHolder emailDelegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ApplyKt.LicenceApply$lambda$13(emailDelegate, StringUtils.take(120, it));
        return Unit.INSTANCE;
    }

    /**
     * Phone is cut to 24 characters with no digit filtering, so spaces, plus signs and dashes are
     * kept.
     */
    private static final Unit invoke$lambda$23$lambda$5$lambda$4(StateHolder phoneDelegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ApplyKt.LicenceApply$lambda$17(phoneDelegate, StringUtils.take(24, it));
        return Unit.INSTANCE;
    }

    /**
     * Device count keeps digits only and at most four of them, so the largest storable value is
     * "9999". That fits the 1 to 9999 range licenceAskMissing accepts. Typing "12a3" stores "123".
     * Clearing the field stores an empty string and still sets the typed flag.
     */
    private static final Unit invoke$lambda$23$lambda$7$lambda$6(StateHolder devicesDelegate, StateHolder devicesTypedDelegate, String it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            StringBuilder builder = new StringBuilder();
            int length = it.length();
            for (int i = 0; i < length; i++) {
                char charAt = it.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            String digits = builder.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
            ApplyKt.LicenceApply$lambda$25(devicesDelegate, StringUtils.take(4, digits));
            // Once typed by hand, plan chips no longer change the device count.
            ApplyKt.LicenceApply$lambda$29(devicesTypedDelegate, true);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Device codes are cut to 200 characters and are otherwise free text.
     */
    private static final Unit invoke$lambda$23$lambda$9$lambda$8(StateHolder codesDelegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ApplyKt.LicenceApply$lambda$41(codesDelegate, StringUtils.take(200, it));
        return Unit.INSTANCE;
    }

    /**
     * Forwarder for the devices field; the callback must pass both holders because the helper
     * writes to both.
     */
    public static Unit setDevicesField(StateHolder devicesDelegate, StateHolder devicesTypedDelegate, String it) {
        return invoke$lambda$23$lambda$7$lambda$6(devicesDelegate, devicesTypedDelegate, it);
    }

    public static Unit closeForm(StateHolder openDelegate) {
        return invoke$lambda$23$lambda$22$lambda$21(openDelegate);
    }

    /**
     * Generic entry point. It unboxes the flags and delegates to the typed invoke below.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Lays the card out as one column with 16 padding and 8 spacing between children. Widgets
     * appear in the order they are emitted below, so moving a call moves it on screen.
     */
    public final void invoke(ColumnScope card, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(card, "$this$Card");
        // Skips the whole card body when the masked flags equal 16 and the composer is skipping.
        if ((changed & 0x11) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        float padding = 16;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Modifier padded = androidx.compose.foundation.layout.a.h(modifier, padding);
        float gap = 8;
        ColumnArrangement spacing = Arrangement.spacedBy(gap);
        StateHolder nameState = nameDelegate;
        StateHolder emailState = emailDelegate;
        StateHolder phoneState = phoneDelegate;
        StateHolder devicesState = devicesDelegate;
        StateHolder devicesTypedState = devicesTypedDelegate;
        StateHolder codesState = codesDelegate;
        StateHolder noteState = noteDelegate;
        LicenceAsk ask = this.ask;
        StateHolder lineState = lineDelegate;
        Context context = this.context;
        String whole = this.whole;
        StateHolder confirmState = confirmDelegate;
        StateHolder confirmLineState = confirmLineDelegate;
        StateHolder openState = openDelegate;
        List<String> plans = this.plans;
        StateHolder planState = planDelegate;
        List<String> countries = this.countries;
        StateHolder countryState = countryDelegate;
        List<String> pays = this.pays;
        StateHolder payState = payDelegate;
        // Emits the column node by hand. createNode runs only while inserting, later passes reuse
        // the node, and then the measure policy, locals, key hash and modifier are written to it
        // in that order.
        ColumnMeasurePolicy measurePolicy = Columns.columnMeasurePolicy(spacing, AlignmentDefaults.Start, composer, 6);
        ComposerImpl impl = (ComposerImpl) composer;
        int keyHash = impl.compoundKeyHash;
        CompositionLocalMap locals = impl.currentCompositionLocalMap();
        Modifier materialized = ComposedModifierFactory.materializeModifier(composer, padded);
        UiNodeHolder.companion.getClass();
        NodeFactory factory = UiNode.constructor;
        Applier applier = impl.applier;
        impl.startNode();
        if (impl.inserting) {
            impl.createNode(factory);
        } else {
            impl.useNode();
        }
        Updaters.set(composer, UiNode.setMeasurePolicy, measurePolicy);
        Updaters.set(composer, UiNode.setLocalMap, locals);
        ComposeSetter setKeyHash = UiNode.setKeyHash;
        // The key hash is written only on first insertion or when the remembered value differs
        // from the current hash.
        if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
            NodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash);
        }
        Updaters.set(composer, UiNode.setModifier, materialized);
        String title = StringResources.stringResource(composer, R.string.apply_title);
        TextStyle2 titleStyle = Buttons.typography(composer).titleStyle;
        FontWeight weight = FontWeight.Bold;
        // Bold title in the theme's title style.
        TextComposables.text(title, null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
        String body = StringResources.stringResource(composer, R.string.apply_body);
        TextStyle2 bodyStyle = Buttons.typography(composer).bodyStyle;
        TextComposables.text(body, null, Buttons.colorScheme(composer).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
        TextComposables.text(StringResources.stringResource(composer, R.string.apply_next_title), null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                196608, 0, 131038);
        String nextBody = StringResources.stringResource(composer, R.string.apply_next_body);
        TextStyle2 nextStyle = Buttons.typography(composer).bodyStyle;
        TextComposables.text(nextBody, androidx.compose.ui.platform.a.a(modifier, "apply-next"), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                nextStyle, composer, 48, 0, 65532);
        // Privacy link keyed with "apply".
        SectionsKt.PrivacyLink("apply", composer, 6);
        // Every text field follows one pattern. Read the current value, then get or rebuild its
        // change callback inside a replace group keyed on the holder, then draw the field. The
        // callback is rebuilt only when the holder changes, so typing reuses it.
        String name = ApplyKt.LicenceApply$lambda$8(nameState);
        Modifier nameModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-name");
        impl.startReplaceGroup(-1911948592);
        boolean nameChanged = impl.changed(nameState);
        Object nameSetter = impl.rememberedValue();
        Object empty = ComposerConstants.empty;
        if (nameChanged || nameSetter == empty) {
            // Integer 0 picks the name setter variant of the shared callback class; other fields
            // pass 1 to 5.
            nameSetter = new IntSwitchCallback(0, (qj1) nameState);
            impl.updateRememberedValue(nameSetter);
        }
        Callback1 onName = (Callback1) nameSetter;
        impl.endGroup(false);
        ComposableSingletons$ApplyKt singletons = ComposableSingletons$ApplyKt.INSTANCE;
        TextFields.outlinedTextField(name, onName, nameModifier, false, null, singletons.getLambda_2$app_release(), null, null, null, null, true, 0, 0, null, null,
                composer, 1573248, 12582912, 8257464);
        String email = ApplyKt.LicenceApply$lambda$12(emailState);
        KeyboardOptions emailKeyboard = new KeyboardOptions(6, 123);
        Modifier emailModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-email");
        impl.startReplaceGroup(-1911941870);
        boolean emailChanged = impl.changed(emailState);
        Object emailSetter = impl.rememberedValue();
        if (emailChanged || emailSetter == empty) {
            emailSetter = new IntSwitchCallback(1, (qj1) emailState);
            impl.updateRememberedValue(emailSetter);
        }
        Callback1 onEmail = (Callback1) emailSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(email, onEmail, emailModifier, false, null, singletons.getLambda_3$app_release(), null, null, emailKeyboard, null, true, 0, 0, null, null, composer,
                1573248, 12779520, 8224696);
        String phone = ApplyKt.LicenceApply$lambda$16(phoneState);
        KeyboardOptions phoneKeyboard = new KeyboardOptions(4, 123);
        Modifier phoneModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-phone");
        impl.startReplaceGroup(-1911931823);
        boolean phoneChanged = impl.changed(phoneState);
        Object phoneSetter = impl.rememberedValue();
        if (phoneChanged || phoneSetter == empty) {
            phoneSetter = new IntSwitchCallback(2, (qj1) phoneState);
            impl.updateRememberedValue(phoneSetter);
        }
        Callback1 onPhone = (Callback1) phoneSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(phone, onPhone, phoneModifier, false, null, singletons.getLambda_4$app_release(), null, null, phoneKeyboard, null, true, 0, 0, null, null,
                composer, 1573248, 12779520, 8224696);
        TextComposables.text(StringResources.stringResource(composer, R.string.apply_plan), null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608,
                0, 131038);
        // The plan row also gets the devices and typed-flag holders because picking a plan can
        // overwrite the device count.
        Intrinsics.flowRow(null, Arrangement.spacedBy(gap), null, null, 0, 0,
                ComposableLambdas.rememberLambda(-1618904328, new ApplyKt$LicenceApply$4$1$4(plans, planState, devicesTypedState, devicesState), composer), composer,
                1572912);
        String devices = ApplyKt.LicenceApply$lambda$24(devicesState);
        KeyboardOptions devicesKeyboard = new KeyboardOptions(3, 123);
        Modifier devicesModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-devices");
        impl.startReplaceGroup(-1911909059);
        // Keyed on both holders because this callback writes the count and sets the typed flag.
        boolean devicesChanged = impl.changed(devicesState) | impl.changed(devicesTypedState);
        Object devicesSetter = impl.rememberedValue();
        if (devicesChanged || devicesSetter == empty) {
            // StringDispatch carries two holders, unlike the single-holder callbacks of the other
            // fields.
            devicesSetter = new StringDispatch(0, (qj1) devicesState, (qj1) devicesTypedState);
            impl.updateRememberedValue(devicesSetter);
        }
        Callback1 onDevices = (Callback1) devicesSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(devices, onDevices, devicesModifier, false, null, singletons.getLambda_5$app_release(), null, null, devicesKeyboard, null, true, 0, 0, null, null,
                composer, 1573248, 12779520, 8224696);
        TextComposables.text(StringResources.stringResource(composer, R.string.apply_country), null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                196608, 0, 131038);
        // Country chips share only the country holder.
        Intrinsics.flowRow(null, Arrangement.spacedBy(gap), null, null, 0, 0, ComposableLambdas.rememberLambda(1426235055, new ApplyKt$LicenceApply$4$1$6(countries, countryState), composer), composer,
                1572912);
        TextComposables.text(StringResources.stringResource(composer, R.string.apply_pay), null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608,
                0, 131038);
        // Payment chips share only the payment holder.
        Intrinsics.flowRow(null, Arrangement.spacedBy(gap), null, null, 0, 0, ComposableLambdas.rememberLambda(1689932080, new ApplyKt$LicenceApply$4$1$7(pays, payState), composer), composer,
                1572912);
        String codes = ApplyKt.LicenceApply$lambda$40(codesState);
        Modifier codesModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-codes");
        impl.startReplaceGroup(-1911879022);
        boolean codesChanged = impl.changed(codesState);
        Object codesSetter = impl.rememberedValue();
        if (codesChanged || codesSetter == empty) {
            codesSetter = new IntSwitchCallback(3, (qj1) codesState);
            impl.updateRememberedValue(codesSetter);
        }
        Callback1 onCodes = (Callback1) codesSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(codes, onCodes, codesModifier, false, null, singletons.getLambda_6$app_release(), null, null, null, null, false, 0, 0, null, null,
                composer, 1573248, 0, 8388536);
        String codesBody = StringResources.stringResource(composer, R.string.apply_codes_body);
        TextStyle2 smallStyle = Buttons.typography(composer).smallStyle;
        // Muted small text under the codes field.
        TextComposables.text(codesBody, null, Buttons.colorScheme(composer).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0, 65530);
        String note = ApplyKt.LicenceApply$lambda$44(noteState);
        Modifier noteModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0F);
        impl.startReplaceGroup(-1911868367);
        boolean noteChanged = impl.changed(noteState);
        Object noteSetter = impl.rememberedValue();
        if (noteChanged || noteSetter == empty) {
            noteSetter = new IntSwitchCallback(4, (qj1) noteState);
            impl.updateRememberedValue(noteSetter);
        }
        Callback1 onNote = (Callback1) noteSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(note, onNote, noteModifier, false, null, singletons.getLambda_7$app_release(), null, null, null, null, false, 0, 0, null, null,
                composer, 1573248, 0, 8388536);
        impl.startReplaceGroup(-1911864218);
        // The status line is drawn only when non-empty. Its replace group is opened and closed
        // either way, so the group structure does not depend on the message.
        if (ApplyKt.LicenceApply$lambda$48(lineState).length() > 0) {
            TextComposables.text(ApplyKt.LicenceApply$lambda$48(lineState), androidx.compose.ui.platform.a.a(modifier, "apply-line"), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
        }
        impl.endGroup(false);
        impl.startReplaceGroup(-1911860303);
        // The mail action captures ask, the main line, the context and whole, and is rebuilt when
        // any of them changes. That way a tap sends the text from the current pass.
        boolean mailChanged = impl.changed(ask) | impl.changed(lineState) | impl.changedInstance(context) | impl.changed(whole);
        Object mailAction = impl.rememberedValue();
        if (mailChanged || mailAction == empty) {
            LicenceApplyAction action = new LicenceApplyAction(ask, context, whole, (qj1) lineState, 0);
            impl.updateRememberedValue(action);
            mailAction = action;
        }
        Action onMail = (Action) mailAction;
        impl.endGroup(false);
        Buttons.button(onMail, androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-mail"),
                false, null, null, null, null, null, singletons.getLambda_8$app_release(), composer, 805306416, 508);
        impl.startReplaceGroup(-1911836730);
        // Same inputs as the mail action; the trailing 1 selects the copy variant of the shared
        // action class.
        boolean copyChanged = impl.changed(ask) | impl.changed(lineState) | impl.changedInstance(context) | impl.changed(whole);
        Object copyAction = impl.rememberedValue();
        if (copyChanged || copyAction == empty) {
            LicenceApplyAction action = new LicenceApplyAction(ask, context, whole, (qj1) lineState, 1);
            impl.updateRememberedValue(action);
            copyAction = action;
        }
        Action onCopy = (Action) copyAction;
        impl.endGroup(false);
        // The copy button uses the outlined style to set it apart from the filled mail button.
        Buttons.outlinedButton(onCopy, androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-copy"),
                false, null, null, null, null, singletons.getLambda_9$app_release(), composer, 805306416, 508);
        TextComposables.text(StringResources.stringResource(composer, R.string.apply_confirm_title), null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                196608, 0, 131038);
        String confirmBody = StringResources.stringResource(composer, R.string.apply_confirm_body);
        TextStyle2 confirmStyle = Buttons.typography(composer).bodyStyle;
        TextComposables.text(confirmBody, null, Buttons.colorScheme(composer).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, confirmStyle, composer, 0, 0, 65530);
        // The confirmation field holds the six-digit code whose send button sits below.
        String confirm = ApplyKt.LicenceApply$lambda$52(confirmState);
        KeyboardOptions confirmKeyboard = new KeyboardOptions(3, 123);
        Modifier confirmModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-confirm");
        impl.startReplaceGroup(-1911807032);
        boolean confirmChanged = impl.changed(confirmState);
        Object confirmSetter = impl.rememberedValue();
        if (confirmChanged || confirmSetter == empty) {
            confirmSetter = new IntSwitchCallback(5, (qj1) confirmState);
            impl.updateRememberedValue(confirmSetter);
        }
        Callback1 onConfirm = (Callback1) confirmSetter;
        impl.endGroup(false);
        TextFields.outlinedTextField(confirm, onConfirm, confirmModifier, false, null, singletons.getLambda_10$app_release(), null, null, confirmKeyboard, null, true, 0, 0, null, null,
                composer, 1573248, 12779520, 8224696);
        impl.startReplaceGroup(-1911797220);
        // The confirmation status line follows the same rule: drawn only when non-empty, inside a
        // group opened in both cases.
        if (ApplyKt.LicenceApply$lambda$56(confirmLineState).length() > 0) {
            TextComposables.text(ApplyKt.LicenceApply$lambda$56(confirmLineState), androidx.compose.ui.platform.a.a(modifier, "apply-confirm-line"), 0L,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
        }
        impl.endGroup(false);
        impl.startReplaceGroup(-1911792332);
        // Keyed on name and codes too, because the confirmation mail reads those states when
        // tapped.
        boolean sendChanged = impl.changed(confirmLineState) | impl.changed(confirmState) | impl.changedInstance(context)
                | impl.changed(nameState) | impl.changed(codesState);
        Object sendAction = impl.rememberedValue();
        if (sendChanged || sendAction == empty) {
            DeferredAction action = new DeferredAction(context, (qj1) confirmState, (qj1) nameState, (qj1) codesState, (qj1) confirmLineState, 0);
            impl.updateRememberedValue(action);
            sendAction = action;
        }
        Action onSend = (Action) sendAction;
        impl.endGroup(false);
        Buttons.outlinedButton(onSend,
                androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.d(modifier, 1.0F), "apply-confirm-send"),
                false, null, null, null, null, singletons.getLambda_11$app_release(), composer, 805306416, 508);
        impl.startReplaceGroup(-1911767702);
        boolean openChanged = impl.changed(openState);
        Object closeAction = impl.rememberedValue();
        if (openChanged || closeAction == empty) {
            // The close action is keyed only on the open holder, which is the only state it
            // changes.
            closeAction = new NoArgSwitch(0, (qj1) openState);
            impl.updateRememberedValue(closeAction);
        }
        Action onClose = (Action) closeAction;
        impl.endGroup(false);
        Buttons.textButton(onClose, null, false, null, null, null, singletons.getLambda_12$app_release(), composer, 805306368, 510);
        // Closes the column node started above. Every replace group opened in this method has
        // already been closed by this point.
        impl.endGroup(true);
    }

    /**
     * Throws any Throwable without declaring it, by an unchecked cast to the type parameter. The
     * RuntimeException return type lets callers write throw sneakyThrow(t), and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
