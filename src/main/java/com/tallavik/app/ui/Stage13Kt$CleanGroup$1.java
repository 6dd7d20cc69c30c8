package com.tallavik.app.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import com.tallavik.app.shield.Clean;
import java.util.List;
import unnamed.SemanticsScope;
import unnamed.Unit;
import unnamed.jg2;

/**
 * A group of clean items (CleanGroupContent): the title is a heading (applySemantics); tick-all sets
 * every tickable item's tick, keyed by path (setAllTicks).
 */
final class Stage13Kt$CleanGroup$1 {
    public static Unit applySemantics(SemanticsScope receiver) {
        SemanticsPropertiesKt.heading(receiver);
        return Unit.INSTANCE;
    }

    public static Unit setAllTicks(List list, jg2 ticks, boolean value) {
        for (Object item : list) {
            ticks.put(((Clean.Item) item).getPath(), Boolean.valueOf(value));
        }
        return Unit.INSTANCE;
    }
}
