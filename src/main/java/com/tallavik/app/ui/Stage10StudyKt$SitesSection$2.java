package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.Quiet;
import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.ComposeLambda;
import unnamed.SegTextScope;
import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * A chip of a site in the plan (SitesSection): read out as its remove action; a tap saves the plan
 * without that site, with a line naming it.
 */
final class Stage10StudyKt$SitesSection$2 {
    public static Unit buildText(Context context, String host, SegTextScope receiver) {
        Semantics.contentDescription(context.getString(R.string.sites_remove, host), (fb2) (Object) receiver);
        return Unit.INSTANCE;
    }

    public static Unit saveWithoutSite(ComposeLambda save, Context context, String host, Quiet q) {
        Set<String> sites = new LinkedHashSet<>(q.getSites());
        sites.remove(host);
        save.invoke(context.getString(R.string.sites_off, host), q.copy(q.getOn(), q.getWindows(), q.getAll(), q.getGroups(), q.getApps(), q.getKeep(),
                q.getLimitMin(), q.getExtra(), q.getSelf(), q.getName(), q.getWhy(), sites, q.getSitesKeep()));
        return Unit.INSTANCE;
    }
}
