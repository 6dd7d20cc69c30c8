/*
 * Passes captured Tones and dk2 values with an md0 argument to one of two handlers. Kind 0 goes to
 * the clean-home handler, and every other kind goes to the home ring handler.
 */
package com.tallavik.app.ui;

import com.tallavik.app.look.Tones;

import unnamed.dk2;
import unnamed.eq0;
import unnamed.md0;

public final class TonesCallback implements eq0 {
	public final int kind;
	public final Tones tones;
	public final dk2 palette;

	public TonesCallback(Tones tones, dk2 palette, int kind) {
		this.kind = kind;
		this.tones = tones;
		this.palette = palette;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
			case 0:
				// The argument is cast to md0 in both branches, so only the target differs between
				// kinds.
				return CleanHomeKt$CleanHome$2.a(tones, palette, (md0) arg);
			default:
				return HomeKt$HomeScreen$1$9$ring$1.b(tones, palette, (md0) arg);
		}
	}
}
