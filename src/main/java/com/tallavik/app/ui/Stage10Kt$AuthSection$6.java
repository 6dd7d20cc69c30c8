package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Code field of the authenticator dialog (Stage10AuthSection6): keeps only digits, at most six of
 * them, and any edit clears the error shown below.
 */
final class Stage10Kt$AuthSection$6 {
    public static Unit a(qj1 code, qj1 problem, String value) {
        StringBuilder clean = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                clean.append(c);
            }
        }
        code.setValue(kotlin.text.StringsKt.take(clean.toString(), 6));
        problem.setValue("");
        return Unit.INSTANCE;
    }
}
