/*
 * Draws one filter chip for each country label inside a flow row. Tapping a chip stores its label
 * in the shared country state, and a chip shows as selected when that state equals its label
 * exactly. The parent reads the same state to build the request text, where an empty value becomes
 * "-".
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Action;
import unnamed.ComposableLambdas;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.FlowRowScope;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.StateHolder;
import unnamed.Tabs;
import unnamed.Unit;

final class ApplyKt$LicenceApply$4$1$6 implements Function3 {
    final List<String> countries;
    final StateHolder countryDelegate;

    /**
     * Public forwarder to the selection step below, used by the chip's click action.
     */
    public static Unit selectCountry(StateHolder countryDelegate, String label) {
        return invoke$lambda$2$lambda$1$lambda$0(label, countryDelegate);
    }

    private static final Unit invoke$lambda$2$lambda$1$lambda$0(String label, StateHolder countryDelegate) {
        // Tapping the already selected chip stores the same label again, so a choice can be
        // changed here but not cleared.
        ApplyKt.LicenceApply$lambda$33(countryDelegate, label);
        return Unit.INSTANCE;
    }

    public ApplyKt$LicenceApply$4$1$6(List<String> countries, StateHolder countryDelegate) {
        this.countries = countries;
        this.countryDelegate = countryDelegate;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((FlowRowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(FlowRowScope flowRow, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(flowRow, "$this$FlowRow");
        // Skips the whole row when the masked flags equal 16 and the composer is skipping.
        if ((changed & 0x11) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        Iterable labels = countries;
        StateHolder countryState = this.countryDelegate;
        for (String country : (Iterable<String>) labels) {
            // Exact match against the stored label; an empty state selects none.
            boolean selected = Intrinsics.areEqual(ApplyKt.LicenceApply$lambda$32(countryState), country);
            ComposerImpl impl = (ComposerImpl) composer;
            // The click action is cached per chip in a replace group and rebuilt only when the
            // state holder or the label changes.
            impl.startReplaceGroup(-1394398585);
            boolean invalid = impl.changed(countryState) | impl.changed(country);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == ComposerConstants.empty) {
                // The same action class also serves the payment row, built with a different
                // trailing number there.
                remembered = new LabelChipAction(country, countryState, 0);
                impl.updateRememberedValue(remembered);
            }
            Action onClick = (Action) remembered;
            impl.endGroup(false);
            // The chip's label content is a remembered lambda that renders the country text.
            Tabs.filterChip(selected, onClick, ComposableLambdas.rememberLambda(1540231084, new ApplyKt$LicenceApply$4$1$6$1$2(country), impl), null, false, null, null, null,
                    null, impl, 384, 4088);
        }
    }
}
