package com.tallavik.app.ui;

import com.tallavik.app.shield.Shrink;
import java.util.List;
import unnamed.SemanticsScope;
import unnamed.TickState;
import unnamed.Unit;
import unnamed.jg2;

/**
 * A group of pictures or videos to shrink (ShrinkGroupLambda): tick-all and a row's tick write the
 * item's seen key (setAllTicks, setTick); the semantics block adds nothing (noSemantics).
 */
final class ShrinkPageKt$ShrinkGroup$2 {
    public static Unit noSemantics(SemanticsScope receiver) {
        return Unit.INSTANCE;
    }

    public static Unit setAllTicks(List items, jg2 ticks, boolean choice) {
        for (Object item : items) {
            ticks.put(((Shrink.Item) item).getSeen().getKey(), Boolean.valueOf(choice));
        }
        return Unit.INSTANCE;
    }

    public static Unit setTick(TickState ticks, Shrink.Item item, Boolean choice) {
        ticks.put(item.getSeen().getKey(), choice);
        return Unit.INSTANCE;
    }
}
