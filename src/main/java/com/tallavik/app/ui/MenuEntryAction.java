/*
 * Replays a captured MenuEntry and qj1 into one of two section-screen handlers when invoked with
 * no arguments.
 */
package com.tallavik.app.ui;

import unnamed.dq0;
import unnamed.qj1;

public final class MenuEntryAction implements dq0 {
	public final int kind;
	public final MenuEntry entry;
	public final qj1 scope;

	public MenuEntryAction(MenuEntry entry, qj1 scope, int kind) {
		this.kind = kind;
		this.entry = entry;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return MoreKt$SectionScreen$8$2.b(entry, scope);
			// Every kind other than 0 takes this branch, to the chips handler.
			default:
				return MoreKt$SectionScreen$8$2$chips$1.a(entry, scope);
		}
	}
}
