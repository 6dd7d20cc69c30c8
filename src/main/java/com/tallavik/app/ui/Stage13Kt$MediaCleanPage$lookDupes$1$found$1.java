package com.tallavik.app.ui;

import kotlin.Pair;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Progress of the duplicate scan (FindDupes): each call replaces the pair with the latest count and
 * total.
 */
final class Stage13Kt$MediaCleanPage$lookDupes$1$found$1 {
    public static Unit found(qj1 reading, int n, int total) {
        reading.setValue(new Pair(Integer.valueOf(n), Integer.valueOf(total)));
        return Unit.INSTANCE;
    }
}
