/*
 * Holds the live state of one shrink run in five observable state holders, exposed through typed
 * getters and setters, so readers of the state see each change. A new instance starts not running
 * and not stopped, with empty words and with no part and no finish list.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Intrinsics;
import unnamed.StateCollector;
import unnamed.StateHolder;

/** Live state of a running shrink. */
final class ShrinkRun {
	private final StateHolder running$delegate;

	private final StateHolder words$delegate;

	private final StateHolder part$delegate;

	private final StateHolder stop$delegate;

	private final StateHolder finish$delegate;

	public final String getWords() {
		return (String) words$delegate.getValue();
	}

	public final void setWords(String words) {
		Intrinsics.checkNotNullParameter(words, "<set-?>");
		words$delegate.setValue(words);
	}

	/**
	 * part is nullable and starts as null.
	 */
	public final Float getPart() {
		return (Float) part$delegate.getValue();
	}

	public final void setPart(Float part) {
		part$delegate.setValue(part);
	}

	/**
	 * The unboxing relies on the setter storing only Boolean values.
	 */
	public final boolean getStop() {
		return ((Boolean) stop$delegate.getValue()).booleanValue();
	}

	public final void setStop(boolean z) {
		stop$delegate.setValue(Boolean.valueOf(z));
	}

	public final boolean getRunning() {
		return ((Boolean) running$delegate.getValue()).booleanValue();
	}

	public final void setRunning(boolean z) {
		running$delegate.setValue(Boolean.valueOf(z));
	}

	/**
	 * finish starts as null; the unchecked cast relies on setFinish storing only string lists.
	 */
	public final List<String> getFinish() {
		return (List) finish$delegate.getValue();
	}

	public final void setFinish(List<String> list) {
		finish$delegate.setValue(list);
	}

	public ShrinkRun() {
		Boolean off = Boolean.FALSE;
		running$delegate = StateCollector.mutableStateOf(off);
		words$delegate = StateCollector.mutableStateOf("");
		part$delegate = StateCollector.mutableStateOf(null);
		stop$delegate = StateCollector.mutableStateOf(off);
		finish$delegate = StateCollector.mutableStateOf(null);
	}
}
