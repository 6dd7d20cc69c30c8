/*
 * Holds a qk2 built from yz.f0, which c passes to its composer's k to read an indication. Also
 * holds a helper that attaches an indication to a modifier in a way chosen by the indication's
 * type.
 */
package androidx.compose.foundation;

import unnamed.a01;
import unnamed.dy0;
import unnamed.g50;
import unnamed.qk2;
import unnamed.r10;
import unnamed.yz;
import unnamed.zf1;
import unnamed.zx0;

public abstract class e {
    public static final qk2 a;

    static {
        yz nodeFactory = yz.f0;
        a = new qk2(nodeFactory);
    }

    public static final zf1 a(zf1 $this$indication, a01 interactionSource, zx0 indication) {
        // A null indication returns the receiver as it is, so callers can pass an optional
        // indication without checking it first.
        if (indication == null) {
            return $this$indication;
        }
        if (indication instanceof dy0) {
            return $this$indication.d(new IndicationModifierElement(interactionSource, (dy0) indication));
        }
        return g50.v($this$indication, new r10(indication, 3, interactionSource));
    }
}
