package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * The two fields of a new PIN (Stage10PinSection11). Each edit stores the typed value and clears the
 * old error, so a message never stays beside changed input. a is the repeat field, b the first one;
 * both have the same shape (field, problem).
 */
final class Stage10Kt$PinSection$11 {
    public static Unit a(qj1 second, qj1 problem, String value) {
        second.setValue(value);
        problem.setValue("");
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 first, qj1 problem, String value) {
        first.setValue(value);
        problem.setValue("");
        return Unit.INSTANCE;
    }
}
