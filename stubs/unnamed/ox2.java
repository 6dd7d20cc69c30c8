// Stands for androidx.compose.material3.Typography (minified name; fields a..o are its 15 styles in order).
package unnamed;

import androidx.compose.material3.Typography;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The one holder class every Typography read from a composition local is: it is a Theme, TypeScale,
 * TextStyles and ox2 at once. a..o are the 15 styles in declaration order (displayLarge .. labelSmall),
 * as real TextStyles: only Kotlin reads them, straight into material3 Text.
 */
public final class ox2 extends TextStyles {
    public final androidx.compose.ui.text.TextStyle a;
    public final androidx.compose.ui.text.TextStyle b;
    public final androidx.compose.ui.text.TextStyle c;
    public final androidx.compose.ui.text.TextStyle d;
    public final androidx.compose.ui.text.TextStyle e;
    public final androidx.compose.ui.text.TextStyle f;
    public final androidx.compose.ui.text.TextStyle g;
    public final androidx.compose.ui.text.TextStyle h;
    public final androidx.compose.ui.text.TextStyle i;
    public final androidx.compose.ui.text.TextStyle j;
    public final androidx.compose.ui.text.TextStyle k;
    public final androidx.compose.ui.text.TextStyle l;
    public final androidx.compose.ui.text.TextStyle m;
    public final androidx.compose.ui.text.TextStyle n;
    public final androidx.compose.ui.text.TextStyle o;

    /** Weak values too: a holder refers to its Typography. */
    private static final Map<Typography, WeakReference<ox2>> CACHE = new WeakHashMap<>();

    private ox2(Typography typography) {
        super(typography);
        this.a = typography.getDisplayLarge();
        this.b = typography.getDisplayMedium();
        this.c = typography.getDisplaySmall();
        this.d = typography.getHeadlineLarge();
        this.e = typography.getHeadlineMedium();
        this.f = typography.getHeadlineSmall();
        this.g = typography.getTitleLarge();
        this.h = typography.getTitleMedium();
        this.i = typography.getTitleSmall();
        this.j = typography.getBodyLarge();
        this.k = typography.getBodyMedium();
        this.l = typography.getBodySmall();
        this.m = typography.getLabelLarge();
        this.n = typography.getLabelMedium();
        this.o = typography.getLabelSmall();
    }

    /** The holder of a real Typography: the same object for the same Typography. */
    public static ox2 of(Typography typography) {
        synchronized (CACHE) {
            WeakReference<ox2> ref = CACHE.get(typography);
            ox2 holder = ref == null ? null : ref.get();
            if (holder == null) {
                holder = new ox2(typography);
                CACHE.put(typography, new WeakReference<>(holder));
            }
            return holder;
        }
    }
}
