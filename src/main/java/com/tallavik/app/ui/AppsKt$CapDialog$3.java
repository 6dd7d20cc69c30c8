package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Body of the cap dialog (CapDialogContent): the cap field keeps only digits, at most six, and any
 * edit hides the voucher error (a); the two chips set per day (b) or per month (c).
 */
final class AppsKt$CapDialog$3 {
    public static Unit a(qj1 capText, qj1 badVoucher, String input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        capText.setValue(kotlin.text.StringsKt.take(digits.toString(), 6));
        badVoucher.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 monthly) {
        monthly.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit c(qj1 monthly) {
        monthly.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
