/*
 * Singleton callback that builds a layout node from Arrangement.g(8), Alignment.Y and a modifier,
 * then passes the pin_enter_body string to Stage10Kt.Soft and calls Stage10Kt.PinEntry with an
 * Action read back from the composer. The measure policy, composition context and modifier are
 * written to the node through Updaters.s before the children are called, and a final p(true)
 * follows them. pinEntered exposes the body that calls Lock.INSTANCE.answered().
 */
package com.tallavik.app.ui;

import com.tallavik.app.R;
import com.tallavik.app.shield.Lock;

import unnamed.Action;
import unnamed.Alignment;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.ColumnArrangement;
import unnamed.ComposeLambda;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionContext;
import unnamed.Intrinsics;
import unnamed.Layouts;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.StringResources;
import unnamed.UiModifier;
import unnamed.UiNode;
import unnamed.UiNodeHolder;
import unnamed.Unit;
import unnamed.Updaters;

final class ComposableSingletons$Stage10Kt$41 implements ComposeLambda {
    public static final ComposableSingletons$Stage10Kt$41 INSTANCE = new ComposableSingletons$Stage10Kt$41();

    public ComposableSingletons$Stage10Kt$41() {}

    // Accessor used by the remembered PIN callback
    public static Unit pinEntered() {
        // Each call runs Lock.INSTANCE.answered() through the private body before returning
        // Unit.a.
        return invoke$lambda$2$lambda$1$lambda$0();
    }

    private static final Unit invoke$lambda$2$lambda$1$lambda$0() {
        Lock.INSTANCE.answered();
        return Unit.a;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // A masked value of 2 with impl.B() true ends the call before the node below is built.
        if ((changed & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.B()) {
                impl.R();
                return;
            }
        }
        ColumnArrangement arrangement = Arrangement.g(8);
        UiModifier modifier = Updaters.r(Modifier.a, Updaters.p(composer), true);
        MeasurePolicy measurePolicy = Layouts.a(arrangement, Alignment.Y, composer, 6);
        // Emit the layout node for the column
        ComposerImpl impl2 = (ComposerImpl) composer;
        // impl2.P is read into i before the node work, and it is later compared with L() to decide
        // whether NodeUpdater.p must run.
        int i = impl2.P;
        CompositionContext m = impl2.m();
        UiModifier r = ComposedModifierFactory.O(composer, modifier);
        // getClass() on UiNodeHolder.g throws NullPointerException if that field is null, so node
        // work never starts with it unset.
        UiNodeHolder.g.getClass();
        NodeFactory nodeFactory = UiNode.b;
        Applier applier = impl2.a;
        impl2.a0();
        // When impl2.O is true a node is made from nodeFactory through l(); otherwise k0() is
        // called instead, so exactly one of the two runs on each pass.
        if (impl2.O) {
            impl2.l(nodeFactory);
        } else {
            impl2.k0();
        }
        // Policy, context and modifier are each written with Updaters.s under a different UiNode
        // key; the modifier write comes after the conditional NodeUpdater.p.
        Updaters.s(composer, UiNode.f, measurePolicy);
        Updaters.s(composer, UiNode.e, m);
        ComposeSetter composeSetter = UiNode.g;
        // NodeUpdater.p runs when impl2.O is true or L() does not equal i boxed as an Integer;
        // e.g. with O false, L() holding 5 and i 5 it is skipped, while with i 7 it runs.
        if (impl2.O || !Intrinsics.n(impl2.L(), Integer.valueOf(i))) {
            NodeUpdater.p(i, impl2, i, composeSetter);
        }
        Updaters.s(composer, UiNode.d, r);
        Stage10Kt.Soft(StringResources.t(composer, R.string.pin_enter_body), composer, 0);
        ComposerImpl impl3 = (ComposerImpl) composer;
        impl3.W(2136274689);
        // ComposableSingletonGetter(2) is created and passed to h0 only when L() returns
        // ComposerConstants.a; otherwise the stored object is reused, and a non-Action value would
        // fail the cast below.
        Object value = impl3.L();
        if (value == ComposerConstants.a) {
            value = new ComposableSingletonGetter(2);
            impl3.h0(value);
        }
        Action function02 = (Action) value;
        impl3.p(false);
        Stage10Kt.PinEntry(function02, composer, 6);
        // Issued last, after both child calls, whereas the stored-value block ended with p(false).
        impl3.p(true);
    }
}
