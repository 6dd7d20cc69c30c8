/*
 * One-argument callback that forwards its argument together with a captured qj1 to one of nineteen
 * handlers chosen by kind. Cases 0 to 5 fill fields of a licence form, and the rest serve app,
 * incident, menu search, section and dialog screens. The argument is cast per case, so a caller
 * must pair each kind with the value type its branch expects, or the cast throws
 * ClassCastException.
 */
package com.tallavik.app.ui;

import unnamed.eq0;
import unnamed.qj1;

public final class IntSwitchCallback implements eq0, unnamed.Callback1 {
	/**
	 * Kinds 0 to 17 name specific handlers, and every other value, including negatives, reaches
	 * the usage screen handler in the default branch.
	 */
	public final int kind;
	public final qj1 target;

	public IntSwitchCallback(int kind, qj1 target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
			case 0:
				// Each of kinds 0 to 5 writes the incoming text through a different licence form
				// setter, all with the same target.
				return ApplyKt$LicenceApply$4.setNameField(target, (String) arg);
			case 1:
				return ApplyKt$LicenceApply$4.setEmailField(target, (String) arg);
			case 2:
				return ApplyKt$LicenceApply$4.setPhoneField(target, (String) arg);
			case 3:
				return ApplyKt$LicenceApply$4.setCodesField(target, (String) arg);
			case 4:
				return ApplyKt$LicenceApply$4.setNoteField(target, (String) arg);
			case 5:
				return ApplyKt$LicenceApply$4.setConfirmCodeField(target, (String) arg);
			case 6:
				return AppsKt$AppsScreen$3$21.d(target, (String) arg);
			case 7:
				return AppsKt$GroupDetail$9.d(target, (String) arg);
			case 8:
				return CyberPagesKt$CyberChecks$3.b(target, (String) arg);
			case 9:
				return CyberPagesKt$IncidentsPage$6.b(target, (String) arg);
			case 10:
				return CyberPagesKt$IncidentsPage$6.a(target, (String) arg);
			case 11:
				return MoreKt$MenuSearch$2.a(target, (String) arg);
			case 12:
				// Kinds 12 to 15 expect a MorePage rather than a String, so passing text to them
				// fails at the cast.
				return MoreKt$SectionScreen$8$19.a(target, (MorePage) arg);
			case 13:
				return MoreKt$SectionScreen$8$2.a(target, (MorePage) arg);
			case 14:
				return MoreKt$SectionScreen$8$2$6.a(target, (MorePage) arg);
			case 15:
				return MoreKt$SectionScreen$8$34.a(target, (MorePage) arg);
			case 16:
				return Stage10Kt$AppsDialog$3.b(target, (String) arg);
			case 17:
				return Stage9Kt$LicencePage$entry$1.b(target, (String) arg);
			default:
				return UsageKt$UsageScreen$5$2.g(target, (String) arg);
		}
	}
}
