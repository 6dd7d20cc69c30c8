/*
 * A deferred builder that c names for a two-action click element. On invoke it obtains an si1 from
 * the composer, creating one only when L() returns bz.a, and combines e.a with
 * Elements.combinedClickable so that both share that one si1.
 */
package androidx.compose.foundation;

import unnamed.b31;
import unnamed.bz;
import unnamed.cz;
import unnamed.dq0;
import unnamed.hz;
import unnamed.kq0;
import unnamed.si1;
import unnamed.wf1;
import unnamed.zf1;
import unnamed.zx0;

public final class d extends b31 implements kq0 {
    public final zx0 L;
    public final dq0 M;
    public final dq0 N;

    public d(zx0 indication, dq0 action, dq0 action2) {
        super(3);
        this.L = indication;
        this.M = action;
        this.N = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        zf1 modifier = (zf1) obj;
        cz composer = (cz) obj2;
        ((Number) obj3).intValue();
        hz composerImpl = (hz) composer;
        composerImpl.W(-1525724089);
        Object remembered = composerImpl.L();
        if (remembered == bz.a) {
            remembered = new si1();
            composerImpl.h0(remembered);
        }
        si1 mutableInteractionSource = (si1) remembered;
        // M and N keep the order in which c passed them, so combinedClickable receives them as c's
        // direct calls would have.
        zf1 result = e.a(wf1.a, mutableInteractionSource, this.L).d(Elements.combinedClickable(this.M, this.N, null, mutableInteractionSource));
        composerImpl.p(false);
        return result;
    }
}
