package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;
import android.content.Context;
import com.tallavik.app.R;
import unnamed.Scroller;
import unnamed.StateHolder;

/**
 * Report form of the incidents page (IncidentsPage): the two fields store what is typed (the
 * description and what was exposed; both have the shape (field, text)).
 */
final class CyberPagesKt$IncidentsPage$6 {
    public static Unit a(qj1 exposure, String it) {
        exposure.setValue(it);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 what, String it) {
        what.setValue(it);
        return Unit.INSTANCE;
    }
    // Report button of the form: stores the incident, resets the form to its defaults and says so.
    public static Unit saveIncident(Context context, StateHolder kind, StateHolder what, StateHolder exposure, StateHolder status,
            Scroller scroller) {
        CyberStore.INSTANCE.add(context, (String) kind.getValue(), (String) what.getValue(), (String) exposure.getValue());
        kind.setValue("phishing");
        what.setValue("");
        exposure.setValue("");
        status.setValue(context.getString(R.string.cyber_inc_saved));
        return Unit.INSTANCE;
    }
}
