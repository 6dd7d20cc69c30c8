/*
 * A zero-argument action with no switch: it stores a Context, two longs and two strings and, on
 * each invoke, passes them to a single helper on Stage4Kt$FleetPage$13 in the same order the
 * constructor receives them.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;

public final class LongStringThunk implements Action {
    public final Context context;
    public final long time;
    public final String title;
    public final String text;
    public final long expiry;

    public LongStringThunk(Context context, long time, String title, String text, long expiry) {
        this.context = context;
        this.time = time;
        this.title = title;
        this.text = text;
        this.expiry = expiry;
    }

    @Override
    public final Object invoke() {
        return Stage4Kt$FleetPage$13.queryAnswer(this.context, this.time, this.title, this.text, this.expiry);
    }
}
