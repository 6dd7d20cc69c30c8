/*
 * Draws one filter chip for each payment option inside a flow row. Tapping a chip stores that
 * option's label in the shared payment state, and a chip is drawn as selected when the state
 * equals its label. The parent reads the same state when building the request text, and writes "-"
 * there when nothing was picked.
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

final class ApplyKt$LicenceApply$4$1$7 implements Function3 {
    final List<String> pays;
    final StateHolder payDelegate;

    /**
     * Public forwarder to the selection step below; the chip's click action calls it.
     */
    public static Unit selectPayment(StateHolder payDelegate, String label) {
        return invoke$lambda$2$lambda$1$lambda$0(label, payDelegate);
    }

    private static final Unit invoke$lambda$2$lambda$1$lambda$0(String label, StateHolder payDelegate) {
        // Stores the label as is; picking the same chip twice leaves the state unchanged and there
        // is no way to clear it here.
        ApplyKt.LicenceApply$lambda$37(payDelegate, label);
        return Unit.INSTANCE;
    }

    public ApplyKt$LicenceApply$4$1$7(List<String> pays, StateHolder payDelegate) {
        this.pays = pays;
        this.payDelegate = payDelegate;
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
        Iterable labels = pays;
        StateHolder payState = this.payDelegate;
        for (String pay : (Iterable<String>) labels) {
            // Exact label match; an empty payment state selects no chip.
            boolean selected = Intrinsics.areEqual(ApplyKt.LicenceApply$lambda$36(payState), pay);
            ComposerImpl impl = (ComposerImpl) composer;
            // Each chip caches its click action in a replace group, rebuilt only when the state
            // holder or the label changes.
            impl.startReplaceGroup(-1394389213);
            boolean invalid = impl.changed(payState) | impl.changed(pay);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == ComposerConstants.empty) {
                // Same action class as the country row, built with trailing number 1 instead of 0.
                remembered = new LabelChipAction(pay, payState, 1);
                impl.updateRememberedValue(remembered);
            }
            Action onClick = (Action) remembered;
            impl.endGroup(false);
            // The chip label is a remembered lambda that renders the payment text.
            Tabs.filterChip(selected, onClick, ComposableLambdas.rememberLambda(1803928109, new ApplyKt$LicenceApply$4$1$7$1$2(pay), impl), null, false, null, null, null,
                    null, impl, 384, 4088);
        }
    }
}
