/*
 * Draws one filter chip for each plan label inside a flow row, and links each chip's click to plan
 * selection. A click stores the label in the shared plan state. Unless the device count was typed
 * by hand, it also writes the suggested count for that chip's position, taken from
 * ApplyKt.planDevices. The three state holders come from the parent form, so a choice made here
 * shows up in the form fields and in the request text the parent builds from the same states. Chip
 * order follows the plans list, and that position is what picks the suggested count.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Action;
import unnamed.CollectionUtils;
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

final class ApplyKt$LicenceApply$4$1$4 implements Function3 {
    /**
     * Plan labels in display order; a label's position is the index passed to planDevices.
     */
    final List<String> plans;
    final StateHolder planDelegate;
    final StateHolder devicesTypedDelegate;
    final StateHolder devicesDelegate;

    public ApplyKt$LicenceApply$4$1$4(List<String> plans, StateHolder planDelegate, StateHolder devicesTypedDelegate,
            StateHolder devicesDelegate) {
        this.plans = plans;
        this.planDelegate = planDelegate;
        this.devicesTypedDelegate = devicesTypedDelegate;
        this.devicesDelegate = devicesDelegate;
    }

    /**
     * Public forwarder to the selection step below; it is reached from outside this class through
     * the chip's click action.
     */
    public static Unit selectPlan(String label, int index, StateHolder planDelegate, StateHolder devicesTypedDelegate,
            StateHolder devicesDelegate) {
        return invoke$lambda$2$lambda$1$lambda$0(label, index, planDelegate, devicesTypedDelegate, devicesDelegate);
    }

    private static final Unit invoke$lambda$2$lambda$1$lambda$0(String label, int index, StateHolder planDelegate,
            StateHolder devicesTypedDelegate, StateHolder devicesDelegate) {
        // The label is stored first and unconditionally; the device count below depends only on
        // index, not on the label text.
        ApplyKt.LicenceApply$lambda$21(planDelegate, label);
        // A device count typed by hand is not overwritten by the plan's suggestion.
        if (!ApplyKt.LicenceApply$lambda$28(devicesTypedDelegate)) {
            // Index 3 stores "10", index 4 stores "20", and every other index stores "5". The
            // count is written as its decimal string because the devices field holds text.
            ApplyKt.LicenceApply$lambda$25(devicesDelegate, String.valueOf(ApplyKt.planDevices(index)));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((FlowRowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Lays out the chips; the flowRow receiver is only null-checked and not used otherwise.
     */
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
        Iterable labels = plans;
        StateHolder planState = planDelegate;
        StateHolder devicesTypedState = devicesTypedDelegate;
        StateHolder devicesState = devicesDelegate;
        int index = 0;
        // index counts positions by hand alongside the for-each. next is taken first so the
        // position used in this pass stays as it was.
        for (Object item : labels) {
            int next = index + 1;
            // index only goes negative if the count wraps past the largest int, and then an
            // overflow error is raised.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            String plan = (String) item;
            // Exact string match, so an empty plan state selects no chip.
            boolean selected = Intrinsics.areEqual(ApplyKt.LicenceApply$lambda$20(planState), plan);
            ComposerImpl impl = (ComposerImpl) composer;
            // Each chip's click action is cached in its own replace group. It is rebuilt when any
            // captured holder, the label or the index changes, so a chip never keeps an older
            // index for planDevices.
            impl.startReplaceGroup(-1394422180);
            boolean invalid = impl.changed(planState) | impl.changed(plan) | impl.changed(devicesTypedState)
                    | impl.changed(devicesState) | impl.changedInt(index);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == ComposerConstants.empty) {
                PlanChipAction action = new PlanChipAction(plan, index, planState, devicesTypedState, devicesState, 0);
                impl.updateRememberedValue(action);
                remembered = action;
            }
            Action onClick = (Action) remembered;
            impl.endGroup(false);
            // filterChip gets the selection flag, the cached click action, and a remembered label
            // lambda that renders the plan text.
            Tabs.filterChip(selected, onClick, ComposableLambdas.rememberLambda(-1504863151, new ApplyKt$LicenceApply$4$1$4$1$2(plan), impl), null, false, null, null, null,
                    null, impl, 384, 4088);
            index = next;
        }
    }
}
