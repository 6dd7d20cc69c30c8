/*
 * Holds four packed colour values and a list of brush colour stops, all fixed at construction; the
 * public constructor ignores its marker argument and forwards to the private one, and each getter
 * returns its stored value unchanged.
 */
package com.tallavik.app.look;

import java.util.List;

import unnamed.ColorValue;
import unnamed.DefaultConstructorMarker;

/**
 * Accent colours packed as longs, with the colour stops of its brush.
 */
final class Accent {
    private final long p;
    private final long onP;
    private final long pc;
    private final long onPc;
    private final List<ColorValue> brush;

    /**
     * The marker is never read or stored, so any value, including null, gives the same object.
     */
    public Accent(long p, long onP, long pc, long onPc, List<ColorValue> brush, DefaultConstructorMarker marker) {
        this(p, onP, pc, onPc, brush);
    }

    private Accent(long p, long onP, long pc, long onPc, List<ColorValue> brush) {
        this.p = p;
        this.onP = onP;
        this.pc = pc;
        this.onPc = onPc;
        this.brush = brush;
    }

    public final long getP_0d7_KjU() {
        return this.p;
    }

    public final long getOnP_0d7_KjU() {
        return this.onP;
    }

    public final long getPc_0d7_KjU() {
        return this.pc;
    }

    public final long getOnPc_0d7_KjU() {
        return this.onPc;
    }

    public final List<ColorValue> getBrush() {
        return this.brush;
    }
}
