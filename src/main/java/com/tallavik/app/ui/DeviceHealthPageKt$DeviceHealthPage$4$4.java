package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.Unit;

/**
 * Fix button of the storage-full finding (DeviceHealthPage): opens the storage page (openClean).
 */
final class DeviceHealthPageKt$DeviceHealthPage$4$4 {
    public static Unit runOnStorage(Action openClean) {
        openClean.invoke();
        return Unit.INSTANCE;
    }
}
