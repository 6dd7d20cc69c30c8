package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.rules.Quiet;
import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.ComposeLambda;
import unnamed.SegTextScope;
import unnamed.Unit;

/**
 * A chip of a site kept open (SitesSection): read out as its remove action; a tap saves the plan
 * without that kept site, with a line naming it.
 */
final class Stage10StudyKt$SitesSection$4 {
    public static Unit buildText(Context context, String host, SegTextScope receiver) {
        return Stage10StudyKt$SitesSection$2.buildText(context, host, receiver);
    }

    public static Unit restoreSite(ComposeLambda save, Context context, String host, Quiet q) {
        Set<String> keep = new LinkedHashSet<>(q.getSitesKeep());
        keep.remove(host);
        save.invoke(context.getString(R.string.sites_off, host), q.copy(q.getOn(), q.getWindows(), q.getAll(), q.getGroups(), q.getApps(), q.getKeep(),
                q.getLimitMin(), q.getExtra(), q.getSelf(), q.getName(), q.getWhy(), q.getSites(), keep));
        return Unit.INSTANCE;
    }
}
