/*
 * Pairs a captured text with the incoming argument and routes both by kind to one of twelve
 * handlers. The argument type varies by branch: an fb2 for most, a SemanticsPropertyReceiver for 4
 * and 5, and a RuleBook for 6, 10 and the default. In those RuleBook branches the argument also
 * comes first and the text second.
 */
package com.tallavik.app.ui;

import unnamed.eq0;
import unnamed.fb2;

public final class StringIntCallback implements eq0, unnamed.Callback1 {
	public final int kind;
	public final String text;

	public StringIntCallback(String text, int kind) {
		this.kind = kind;
		this.text = text;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
			case 0:
				return CleanHomeKt$CleanHome$2.c(text, (fb2) arg);
			case 1:
				return HomeKt$HomeScreen$1$10.a(text, (fb2) arg);
			case 2:
				return HomeKt$HomeScreen$1$9$ring$1.a(text, (fb2) arg);
			case 3:
				return HomeModesKt$HomeModes$2.c(text, (fb2) arg);
			case 4:
				// Kinds 4 and 5 give the same text to two different semantics methods, one for the
				// row and one for its remove control.
				return ProtectedFoldersKt$ProtectedFolders$1.rowSemantics(text, (unnamed.SemanticsPropertyReceiver) arg);
			case 5:
				return ProtectedFoldersKt$ProtectedFolders$1.removeSemantics(text, (unnamed.SemanticsPropertyReceiver) arg);
			case 6:
				return SetupKt$SetupSteps$2$3$2$1$1$1.c((com.tallavik.app.rules.RuleBook) arg, text);
			case 7:
				return SpeedDialKt$DialCard$1.a(text, (fb2) arg);
			case 8:
				return Stage13Kt$FinishCard$2.a(text, (fb2) arg);
			case 9:
				return Stage3Kt$SwitchCard$1.a(text, (fb2) arg);
			case 10:
				return Stage4Kt$RulesPage$4$2.b((com.tallavik.app.rules.RuleBook) arg, text);
			default:
				// The default covers kind 11 and every value above or below the named cases, and
				// it casts to RuleBook. An out-of-range kind used with an fb2 would therefore
				// throw ClassCastException.
				return Stage6Kt$SuggestionsPage$6$1.b((com.tallavik.app.rules.RuleBook) arg, text);
		}
	}
}
