/*
 * No-argument action that gives one captured qj1 to one of thirty handlers chosen by kind. The
 * handlers cover review lists, sections, quick start, help, setup, shell, shrink, auth, PIN, plan,
 * cache, saving, VPN, speed, fleet, rules and licence pages. The target is passed without a cast,
 * so kind alone selects the behaviour.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.qj1;

public final class ThunkSwitch implements Action {
	public final int kind;
	/**
	 * Kinds 0 to 28 name specific handlers, and every other value goes to the licence entry
	 * handler in the default branch.
	 */
	public final qj1 target;

	public ThunkSwitch(int kind, qj1 target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return MoreKt$ReviewList$7$2.a(target);
			case 1:
				return MoreKt$SectionScreen$8$2.c(target);
			case 2:
				return MoreKt$SectionScreen$8$55.a(target);
			case 3:
				return MoreKt$SectionScreen$8$59.a(target);
			case 4:
				// Pairs such as 4 and 5, 7 and 8, or 18 and 19 reach two methods of one handler
				// class and differ only in which method runs.
				return QuickStartPageKt$QuickStartPage$2$3$1$1$1$1.b(target);
			case 5:
				return QuickStartPageKt$QuickStartPage$2$3$1$1$1$1.a(target);
			case 6:
				return SectionsKt$QuickHelpButton$5.closeHelp(target);
			case 7:
				return SetupKt$SetupSteps$2.e(target);
			case 8:
				return SetupKt$SetupSteps$2.g(target);
			case 9:
				return ShellKt$Shell$8.c(target);
			case 10:
				return ShrinkPageKt$ShrinkPage$20.a(target);
			case 11:
				return Stage10Kt$AuthSection$5.a(target);
			case 12:
				return Stage10Kt$PinSection$10.a(target);
			case 13:
				return Stage10Kt$PinSection$6.a(target);
			case 14:
				return Stage10StudyKt$PlanWizard$4.a(target);
			case 15:
				return Stage13Kt$AllCachesCard$4.a(target);
			case 16:
				return Stage13Kt$AllCachesCard$7.a(target);
			case 17:
				return Stage3Kt$SavingPage$8.a(target);
			case 18:
				return Stage3Kt$VpnPage$14.b(target);
			case 19:
				return Stage3Kt$VpnPage$14.a(target);
			case 20:
				return Stage3Kt$VpnPage$24.a(target);
			case 21:
				return Stage3bKt$SpeedPage$5.a(target);
			case 22:
				return Stage4Kt$FleetPage$15$3.a(target);
			case 23:
				return Stage4Kt$FleetPage$18.a(target);
			case 24:
				return Stage4Kt$FleetPage$21.a(target);
			case 25:
				return Stage4Kt$RulesPage$4$3.a(target);
			case 26:
				return Stage4Kt$RulesPage$5$3.a(target);
			case 27:
				return Stage4Kt$RulesPage$6$3.a(target);
			case 28:
				return Stage9Kt$LicencePage$10.a(target);
			default:
				return Stage9Kt$LicencePage$entry$1.a(target);
		}
	}
}
