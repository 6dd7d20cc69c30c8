/*
 * A deferred clickable builder that a.c creates when an indication is neither dy0 nor null and no
 * si1 was given. On invoke it obtains an si1 from the composer and combines e.a with
 * Elements.clickable, using the indication, enabled flag, label, role and action stored at
 * construction.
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
import unnamed.z32;
import unnamed.zf1;
import unnamed.zx0;

public final class b extends b31 implements kq0 {
    public final zx0 L;
    public final boolean M;
    public final String N;
    public final z32 O;
    public final dq0 P;

    public b(zx0 indication, boolean z, String str, z32 role, dq0 action) {
        super(3);
        this.L = indication;
        this.M = z;
        this.N = str;
        this.O = role;
        this.P = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        zf1 modifier = (zf1) obj;
        cz composer = (cz) obj2;
        ((Number) obj3).intValue();
        hz composerImpl = (hz) composer;
        composerImpl.W(-1525724089);
        Object remembered = composerImpl.L();
        // A new si1 is created and passed to h0 only when L() returns bz.a; otherwise the returned
        // object is cast and used. In both cases e.a and Elements.clickable below share the one
        // instance.
        if (remembered == bz.a) {
            remembered = new si1();
            composerImpl.h0(remembered);
        }
        si1 mutableInteractionSource = (si1) remembered;
        zf1 result = e.a(wf1.a, mutableInteractionSource, this.L).d(Elements.clickable(mutableInteractionSource, null, this.M, this.N, this.O, this.P));
        composerImpl.p(false);
        return result;
    }
}
