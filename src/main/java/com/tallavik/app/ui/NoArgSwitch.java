/*
 * No-argument action that hands one captured qj1 to one of thirty handlers selected by kind. The
 * handlers span the licence form, app groups, a cap dialog, incidents, home screens, home modes
 * and the connection log. The target is passed without any cast, so the value of kind alone
 * decides which handler receives it.
 */
package com.tallavik.app.ui;

import unnamed.dq0;
import unnamed.qj1;

public final class NoArgSwitch implements unnamed.Action {
	/**
	 * Kinds 0 to 28 name specific handlers, and any other value, including a negative one, reaches
	 * the connection log handler.
	 */
	public final int kind;
	public final qj1 target;

	public NoArgSwitch(int kind, qj1 target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return ApplyKt$LicenceApply$4.closeForm(target);
			case 1:
				// Several pairs, such as 1 and 2 or 11 to 13, call different methods of the same
				// handler class with the same target.
				return AppsKt$AppsScreen$3$21.b(target);
			case 2:
				return AppsKt$AppsScreen$3$21.e(target);
			case 3:
				return AppsKt$AppsScreen$7$2.b(target);
			case 4:
				return AppsKt$AppsScreen$8$2.a(target);
			case 5:
				return AppsKt$AppsScreen$9$2.a(target);
			case 6:
				return AppsKt$CapDialog$3.b(target);
			case 7:
				return AppsKt$CapDialog$3.c(target);
			case 8:
				return AppsKt$GroupDetail$1$3.a(target);
			case 9:
				return AppsKt$GroupDetail$11.a(target);
			case 10:
				return AppsKt$GroupDetail$14$3.a(target);
			case 11:
				return AppsKt$GroupDetail$3$2.a(target);
			case 12:
				return AppsKt$GroupDetail$3$2.b(target);
			case 13:
				return AppsKt$GroupDetail$3$2.e(target);
			case 14:
				return AppsKt$GroupDetail$3$3$1$1.b(target);
			case 15:
				return AppsKt$GroupDetail$7.a(target);
			case 16:
				return CyberPagesKt$IncidentsPage$2.c(target);
			case 17:
				return CyberPagesKt$IncidentsPage$5.a(target);
			case 18:
				return CyberPagesKt$IncidentsPage$8$3.a(target);
			case 19:
				return HomeKt$HomeScreen$1.b(target);
			case 20:
				return HomeKt$HomeScreen$1.g(target);
			case 21:
				return HomeKt$HomeScreen$1$10.b(target);
			case 22:
				return HomeKt$HomeScreen$1$15.a(target);
			case 23:
				return HomeKt$HomeScreen$1$18.a(target);
			case 24:
				return HomeKt$HomeScreen$1$2$1.c(target);
			case 25:
				return HomeModesKt$HomeModes$27.b(target);
			case 26:
				return HomeModesKt$HomeModes$30.a(target);
			case 27:
				return HomeModesKt$HomeModes$33.a(target);
			case 28:
				return HomeModesKt$HomeModes$36.a(target);
			default:
				return LogKt$ConnectionLog$5.a(target);
		}
	}
}
