package com.tallavik.app.ui;

import android.content.Context;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * "More" button of the section menu: shows the rest of the menu. Only the compiled page reaches it.
 */
final class MoreKt$SectionScreen$8$2$more$1 {
    public static Unit onClick(StateHolder more, Context context) {
        more.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
