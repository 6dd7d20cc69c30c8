/*
 * Holds one immutable snapshot: a DeviceHealth.Reading under rules, known and full flags, an int
 * plug code, three optional counts, a kind string and a long at value. The constructor only stores
 * its arguments, and the class has getters but no setters.
 */
package com.tallavik.app.ui;

import com.tallavik.app.shield.DeviceHealth;

import unnamed.Checks;

public final class HealthNow {
    public static final int $stable = 0;
    private final long at;
    /**
     * volt, currentMa and cycles are boxed Integers that the constructor does not check, so null
     * is accepted and callers of their getters must handle it. Only rules and kind are checked as
     * non-null.
     */
    private final Integer currentMa;
    private final Integer cycles;
    private final boolean full;

    private final String kind;
    private final boolean known;
    private final int plug;

    private final DeviceHealth.Reading rules;
    private final Integer volt;

    public HealthNow(DeviceHealth.Reading rules, boolean known, boolean full, int plug, Integer volt, Integer currentMa, Integer cycles, String kind, long at) {
        Checks.notNullParam(rules, "rules");
        Checks.notNullParam(kind, "kind");
        this.rules = rules;
        this.known = known;
        this.full = full;
        this.plug = plug;
        this.volt = volt;
        this.currentMa = currentMa;
        this.cycles = cycles;
        this.kind = kind;
        this.at = at;
    }

    public final long getAt() {
        return this.at;
    }

    public final Integer getCurrentMa() {
        return this.currentMa;
    }

    public final Integer getCycles() {
        return this.cycles;
    }

    public final boolean getFull() {
        return this.full;
    }

    public final String getKind() {
        return this.kind;
    }

    public final boolean getKnown() {
        return this.known;
    }

    public final int getPlug() {
        return this.plug;
    }

    public final DeviceHealth.Reading getRules() {
        return this.rules;
    }

    public final Integer getVolt() {
        return this.volt;
    }
}
