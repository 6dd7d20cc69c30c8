package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.StateHolder;
import unnamed.eq0;
import unnamed.Unit;
import unnamed.qj1;

/** The licence page's code entry: only the compiled page reaches it. */
final class Stage9Kt$LicencePage$entry$1 {
    private Stage9Kt$LicencePage$entry$1() {
    }

    /** Closes the entry. */
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** After a code is added, the typed code and its message start empty. */
    public static Unit resetAfterAdd(StateHolder typed, StateHolder message) {
        typed.setValue("");
        message.setValue("");
        return Unit.INSTANCE;
    }

    /** The typed code follows the field. */
    public static Unit b(qj1 typed, String text) {
        typed.setValue(text);
        return Unit.INSTANCE;
    }

    /** Hands the typed code on. */
    public static Unit submitTyped(Callback1 onSubmit, StateHolder typed) {
        onSubmit.invoke(typed.getValue());
        return Unit.INSTANCE;
    }

    /** A reading's answer: "" takes the code and empties the field, anything else is shown. */
    public static Unit c(eq0 onTaken, String code, qj1 typed, qj1 message, String answer) {
        if (answer.isEmpty()) {
            onTaken.invoke(code);
            typed.setValue("");
        } else {
            message.setValue(answer);
        }
        return Unit.INSTANCE;
    }
}
