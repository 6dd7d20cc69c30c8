package com.tallavik.app.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import com.tallavik.app.shield.Clean;
import java.util.List;
import unnamed.SemanticsScope;
import unnamed.Unit;
import unnamed.jg2;

/**
 * The chat media card (MediaCleanCardLambda): the title is a heading (applySemantics); tick-all reaches
 * every tickable item, also those beyond the first 100 shown rows, keyed by path (tickAllItems).
 */
final class Stage13Kt$MediaCleanPage$7$1 {
    public static Unit applySemantics(SemanticsScope receiver) {
        SemanticsPropertiesKt.heading(receiver);
        return Unit.INSTANCE;
    }

    public static Unit tickAllItems(List list, jg2 chatTicks, boolean on) {
        for (Object item : list) {
            chatTicks.put(((Clean.Item) item).getPath(), Boolean.valueOf(on));
        }
        return Unit.INSTANCE;
    }
}
