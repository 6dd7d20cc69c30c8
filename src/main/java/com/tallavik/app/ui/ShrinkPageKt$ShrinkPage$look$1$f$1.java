package com.tallavik.app.ui;

import kotlin.Pair;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Progress of the look for files to shrink (ShrinkPage look): each report replaces the pair of counts
 * shown.
 */
final class ShrinkPageKt$ShrinkPage$look$1$f$1 {
    public static Unit onFound(qj1 looking, int files, int folders) {
        looking.setValue(new Pair(Integer.valueOf(files), Integer.valueOf(folders)));
        return Unit.INSTANCE;
    }
}
