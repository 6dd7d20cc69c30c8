/*
 * A deferred builder for a click element that takes two actions. It reads an indication through
 * the composer's k using the qk2 held in e.a, and obtains an si1 from the composer only when that
 * indication is not a dy0. It then picks the Elements.combinedClickable build by the indication's
 * type, in the same three ways as a.c. d is named as the builder for an indication that has no
 * si1.
 */
package androidx.compose.foundation;

import unnamed.b31;
import unnamed.bz;
import unnamed.cz;
import unnamed.dq0;
import unnamed.dy0;
import unnamed.g50;
import unnamed.hz;
import unnamed.kq0;
import unnamed.si1;
import unnamed.wf1;
import unnamed.zf1;
import unnamed.zx0;

public final class c extends b31 implements kq0 {
    public final dq0 L;
    public final dq0 M;

    public c(dq0 action, dq0 action2) {
        super(3);
        this.L = action;
        this.M = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        si1 interactionSource;
        zf1 inspectableValue;
        zf1 modifier = (zf1) obj;
        cz composer = (cz) obj2;
        ((Number) obj3).intValue();
        hz composerImpl = (hz) composer;
        composerImpl.W(-1534186401);
        zx0 indication = (zx0) composerImpl.k(e.a);
        // A dy0 indication gets no si1, so interactionSource stays null. Any other value, null
        // included, takes the branch that reuses the composer's stored si1, or creates one when
        // L() returns bz.a.
        if (indication instanceof dy0) {
            composerImpl.W(-1726068379);
            composerImpl.p(false);
            interactionSource = null;
        } else {
            composerImpl.W(-1725935761);
            Object remembered = composerImpl.L();
            if (remembered == bz.a) {
                remembered = new si1();
                composerImpl.h0(remembered);
            }
            interactionSource = (si1) remembered;
            composerImpl.p(false);
        }
        // Every call below passes M first and L second. d receives them in the same order, so each
        // path gives combinedClickable the same argument order.
        dq0 action2 = this.L;
        dq0 action3 = this.M;
        // A dy0 is passed through and null passes null. Any other indication is wrapped by e.a
        // around the si1 obtained above.
        if (indication instanceof dy0) {
            inspectableValue = Elements.combinedClickable(action3, action2, (dy0) indication, interactionSource);
        } else if (indication == null) {
            inspectableValue = Elements.combinedClickable(action3, action2, null, interactionSource);
        } else {
            wf1 companion = wf1.a;
            inspectableValue = interactionSource != null ? e.a(companion, interactionSource, indication).d(Elements.combinedClickable(action3, action2, null, interactionSource)) : g50.v(companion, new d(indication, action3, action2));
        }
        composerImpl.p(false);
        return inspectableValue;
    }
}
