/*
 * Two-argument callback that joins a captured Section and two qj1 values with an incoming Section
 * and MorePage, and passes all five to one section-screen handler.
 */
package com.tallavik.app.ui;

import unnamed.hq0;
import unnamed.qj1;

public final class SectionPageCallback implements hq0 {
	public final Section section;
	public final qj1 scope;
	public final qj1 wasDoing;

	public SectionPageCallback(qj1 scope, qj1 wasDoing, Section section) {
		this.section = section;
		this.scope = scope;
		this.wasDoing = wasDoing;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		// arg0 is cast to Section and arg1 to MorePage, so swapped arguments throw
		// ClassCastException.
		return MoreKt$SectionScreen$8$2.d(section, scope, wasDoing, (Section) arg0, (MorePage) arg1);
	}
}
