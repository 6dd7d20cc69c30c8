package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.RuleBook;
import unnamed.ComposeLambda;
import unnamed.Unit;
import unnamed.qj1;

/**
 * VPN route switch of a group: hands the group's name and the change to the edit handler (onChange);
 * the change routes the group through the VPN or directly (applyRoute); the cap field keeps what is
 * typed (refreshCap).
 */
final class AppsKt$GroupDetail$3$3$1$1$1$3 {
    public static Unit onChange(ComposeLambda edit, Context context, String group, boolean on) {
        edit.invoke(BridgesKt.groupFor(group).getLabel(), new AppRuleBookDispatcher(group, on, 1));
        return Unit.INSTANCE;
    }

    public static RuleBook applyRoute(String group, boolean viaVpn, RuleBook book) {
        return book.setGroupRoute(group, viaVpn ? RuleBook.ROUTE_VPN : RuleBook.ROUTE_DIRECT);
    }

    public static Unit refreshCap(qj1 cap, String text) {
        cap.setValue(text);
        return Unit.INSTANCE;
    }
}
