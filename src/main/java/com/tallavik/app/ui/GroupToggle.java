/*
 * One-argument callback for a group's on/off switch: it unboxes the incoming value and forwards
 * it, with the captured lambda, context and name, to one of two onChange handlers chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Callback1;
import unnamed.ComposeLambda;

public final class GroupToggle implements Callback1 {
    public final ComposeLambda lambda;
    public final String name;
    public final Context context;
    public final int mode;

    public GroupToggle(ComposeLambda lambda, Context context, String name, int mode) {
        this.mode = mode;
        this.lambda = lambda;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.mode;
        // The argument must be a Boolean; anything else fails the cast, and null fails the
        // unboxing.
        boolean booleanValue = ((Boolean) value).booleanValue();
        // Mode 0 uses the $2 handler, and any other mode uses the $3 one.
        switch (selected) {
            case 0:
                return AppsKt$GroupDetail$3$3$1$1$1$2.onChange(this.lambda, this.context, this.name, booleanValue);
            default:
                return AppsKt$GroupDetail$3$3$1$1$1$3.onChange(this.lambda, this.context, this.name, booleanValue);
        }
    }
}
