/*
 * Static helpers that take a receiver zf1 and pass it one extra element through d: a background
 * fill, click handling, focus, or a scrolling container. The click path builds its element in one
 * of three ways, chosen by the indication's type. A dy0 indication or a null one goes straight
 * into Elements.clickable. Any other indication is combined with e.a when an si1 is supplied; when
 * none is supplied, building is deferred to b, which obtains its own. g decides which key codes
 * count as a click key for a KeyEvent.
 */
package androidx.compose.foundation;

import android.view.KeyEvent;

import unnamed.bb1;
import unnamed.c51;
import unnamed.dq0;
import unnamed.dv;
import unnamed.dy0;
import unnamed.g5;
import unnamed.g50;
import unnamed.gq1;
import unnamed.k21;
import unnamed.nm;
import unnamed.o21;
import unnamed.pr2;
import unnamed.r60;
import unnamed.r72;
import unnamed.si1;
import unnamed.t8;
import unnamed.tc2;
import unnamed.wf1;
import unnamed.wu;
import unnamed.y43;
import unnamed.z32;
import unnamed.zf1;
import unnamed.zx0;

public abstract class a {
    /**
     * The shape is fixed to bb1.e and the color to 0L, so the brush is the only caller-supplied
     * input to Elements.background.
     */
    public static zf1 a(zf1 modifier, nm brush) {
        c51 shape = bb1.e;
        return modifier.d(Elements.background(0L, brush, shape));
    }

    /**
     * The receiver is first passed through AnyModifier.of. The brush is given as null here, so the
     * color and the shape are the inputs that reach Elements.background.
     */
    public static final zf1 b(androidx.compose.ui.Modifier $this$backgroundColor, long color, androidx.compose.ui.graphics.Shape shape) {
        return unnamed.AnyModifier.of($this$backgroundColor).d(Elements.background(color, null, shape));
    }

    /**
     * Only the last branch can need an si1 that the caller did not give. With a null
     * interactionSource it hands every argument to b, which makes one itself, instead of calling
     * e.a without one.
     */
    public static final zf1 c(zf1 $this$clickableImpl, final si1 interactionSource, zx0 indication, final boolean enabled, final String onClickLabel, final z32 role, final dq0 onClick) {
        zf1 abstractFactory;
        if (indication instanceof dy0) {
            abstractFactory = Elements.clickable(interactionSource, (dy0) indication, enabled, onClickLabel, role, onClick);
        } else if (indication == null) {
            abstractFactory = Elements.clickable(interactionSource, null, enabled, onClickLabel, role, onClick);
        } else {
            wf1 companion = wf1.a;
            abstractFactory = interactionSource != null ? e.a(companion, interactionSource, indication).d(Elements.clickable(interactionSource, null, enabled, onClickLabel, role, onClick)) : g50.v(companion, new b(indication, enabled, onClickLabel, role, onClick));
        }
        return $this$clickableImpl.d(abstractFactory);
    }

    /**
     * Bit 16 of i marks role as defaulted and replaces it with null; onClickLabel is always null
     * here. For example, i = 16 drops the role and i = 0 keeps it.
     */
    public static zf1 d(zf1 $this$clickable, si1 interactionSource, zx0 indication, boolean enabled, z32 role, dq0 onClick, int i) {
        return c($this$clickable, interactionSource, indication, enabled, null, (i & 16) != 0 ? null : role, onClick);
    }

    /**
     * Bits 2 and 4 of i reset label and role to null. For example, i = 6 clears both, and i = 2
     * clears only the label. The wu always gets true as its first argument.
     */
    public static zf1 e(androidx.compose.ui.Modifier $this$semanticsClickable, String label, z32 role, dq0 onClick, int i) {
        if ((i & 2) != 0) {
            label = null;
        }
        if ((i & 4) != 0) {
            role = null;
        }
        return g50.v($this$semanticsClickable, new wu(true, label, role, onClick));
    }

    /**
     * When enabled is false, wf1.a goes to d in place of a FocusableElement, so interactionSource
     * has no effect on that path.
     */
    public static final zf1 f(zf1 $this$focusable, boolean enabled, si1 interactionSource) {
        return $this$focusable.d(enabled ? new FocusableElement(interactionSource) : wf1.a);
    }

    /**
     * The four k21 constants are tested in the order f, i, m, h, and a match on any of them
     * returns true. Every other key code returns false.
     */
    public static final boolean g(KeyEvent isClickKey) {
        long keyCode = o21.H(isClickKey);
        if (!k21.a(keyCode, k21.f)) {
            if (k21.a(keyCode, k21.i)) {
            } else {
                if (k21.a(keyCode, k21.m)) {
                } else {
                    if (k21.a(keyCode, k21.h)) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Vertical orientation selects pr2.P and every other orientation selects g5.j0 for y43.m. The
     * scrolling container element, built from all the remaining arguments, is passed to d after
     * that.
     */
    public static zf1 h(zf1 $this$scrollingContainer, r72 state, gq1 orientation, boolean enabled, r60 scrollPosition, si1 interactionSource, boolean reverseScrolling, t8 flingBehavior) {
        float f = dv.a;
        return $this$scrollingContainer.d(orientation == gq1.Vertical ? y43.m(wf1.a, pr2.P) : y43.m(wf1.a, g5.j0)).d(Elements.scrollingContainer(flingBehavior, scrollPosition, interactionSource, orientation, state, enabled, reverseScrolling));
    }
}
