package com.tallavik.app.ui;

import com.tallavik.app.shield.DeviceHealth;

import unnamed.Semantics;
import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics of the charge card (DeviceHealthPage): "charge, state" describes it; a charge the phone
 * does not report (percent -1) leaves only the state.
 */
final class DeviceHealthPageKt$DeviceHealthPage$5 {
    public static Unit describeBattery(DeviceHealth.Reading reading, String state, SemanticsScope receiver) {
        int percent = reading.getPercent();
        Semantics.contentDescription(percent >= 0 ? percent + "%, " + state : state, receiver);
        return Unit.INSTANCE;
    }
}
