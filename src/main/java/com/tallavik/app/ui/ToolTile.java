/*
 * Immutable data for one tool tile. title, body, badge and the open action must be non-null, while
 * icon may be null. The masked constructor fills in defaults for the badge and the icon.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.ConstructorMarker;
import unnamed.Intrinsics;
import unnamed.ToolIcon;

/** A tool tile: title, body, optional badge and icon, and an open action. */
public final class ToolTile {
	public static final int $stable = 0;

	private final String title;

	private final String body;

	private final String badge;

	private final ToolIcon icon;

	private final Action onOpen;

	public final String getTitle() {
		return title;
	}

	public final String getBody() {
		return body;
	}

	public final String getBadge() {
		return badge;
	}

	public final ToolIcon getIcon() {
		return icon;
	}

	public final Action getOnOpen() {
		return onOpen;
	}

	public ToolTile(String title, String body, String badge, ToolIcon icon, Action onOpen) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(body, "body");
		Intrinsics.checkNotNullParameter(badge, "badge");
		Intrinsics.checkNotNullParameter(onOpen, "onOpen");
		this.title = title;
		this.body = body;
		this.badge = badge;
		this.icon = icon;
		this.onOpen = onOpen;
	}

	public ToolTile(String title, String body, String badge, ToolIcon icon, Action onOpen, int mask,
			ConstructorMarker marker) {
		// Mask bit 4 replaces badge with an empty string and bit 8 replaces icon with null; for
		// example, mask 12 gives an empty badge and no icon, whatever values were passed.
		this(title, body, (mask & 4) != 0 ? "" : badge, (mask & 8) != 0 ? null : icon, onOpen);
	}
}
