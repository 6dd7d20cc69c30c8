/*
 * Captures an app list, a set of checked items and a ComposeLambda, and routes one incoming value
 * to one of three dialog handlers chosen by kind. The constructor keeps the references it is
 * given, so every handler receives the same list and set objects.
 */
package com.tallavik.app.ui;

import java.util.List;
import java.util.Set;

import unnamed.AppItem;
import unnamed.Callback1;
import unnamed.ComposeLambda;

public final class AppsDialogLambda implements Callback1 {
    public final int kind;
    public final List appsList;
    public final Set checkedSet;
    public final ComposeLambda applistadapter$delegate;

    public AppsDialogLambda(List list, Set set, ComposeLambda composeLambda, int i) {
        this.kind = i;
        this.appsList = list;
        this.checkedSet = set;
        this.applistadapter$delegate = composeLambda;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ComposeLambda composeLambda = this.applistadapter$delegate;
        List list = this.appsList;
        Set set = this.checkedSet;
        switch (i) {
            case 0:
                // Kind 0 receives a Boolean, and a null argument throws NullPointerException on
                // unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return Stage10Kt$AppsDialog$3.setAllChecked(list, set, composeLambda, booleanValue);
            case 1:
                AppItem appItem = (AppItem) obj;
                return Stage10Kt$AppsDialog$3.toggleItem(list, set, composeLambda, appItem);
            // Any kind besides 0 and 1 goes to the services dialog handler, with the argument read
            // as an AppItem.
            default:
                AppItem serviceItem = (AppItem) obj;
                return Stage10StudyKt$ServicesDialog$3.toggleItem(list, set, composeLambda, serviceItem);
        }
    }
}
