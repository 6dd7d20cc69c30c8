/*
 * One-argument callback that passes captured unit and label strings with an fb2 argument to one of
 * four chart or meter handlers chosen by kind.
 */
package com.tallavik.app.ui;

import unnamed.eq0;
import unnamed.fb2;

public final class StringChartCallback implements eq0 {
	public final int kind;
	public final String unit;
	public final String label;

	/**
	 * In the parameter list kind sits between the two strings, unlike the field order. Kinds 3 and
	 * above, and negatives, reach the day-bars handler.
	 */
	public StringChartCallback(String unit, int kind, String label) {
		this.kind = kind;
		this.unit = unit;
		this.label = label;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
			case 0:
				return SummaryKt$MiniBars$2.a(unit, label, (fb2) arg);
			case 1:
				return SummaryKt$OfMeter$2.a(unit, label, (fb2) arg);
			case 2:
				return SummaryKt$PartsMeter$2.a(unit, label, (fb2) arg);
			default:
				return UsageChartsKt$DayBars$3.a(unit, label, (fb2) arg);
		}
	}
}
