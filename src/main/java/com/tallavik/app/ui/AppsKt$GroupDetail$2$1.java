package com.tallavik.app.ui;

import com.tallavik.app.shield.ShieldState;
import unnamed.Unit;

/**
 * Readers of a flow record for the stopped-apps watch of a group (GroupDetailStopped watchStopped):
 * its app, whether it was refused (verdict 0), why, and when.
 */
final class AppsKt$GroupDetail$2$1 {
    public static String appOf(ShieldState.FlowRecord record) {
        return record.getApp();
    }

    public static Boolean verdictIsZero(ShieldState.FlowRecord record) {
        return Boolean.valueOf(record.getVerdict() == 0);
    }

    public static String reasonOf(ShieldState.FlowRecord record) {
        return record.getReason();
    }

    public static Long atOf(ShieldState.FlowRecord record) {
        return Long.valueOf(record.getAt());
    }
}
