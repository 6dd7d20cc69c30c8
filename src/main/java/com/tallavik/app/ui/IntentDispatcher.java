/*
 * A one-argument callback that receives an Intent and forwards it, together with a FileSaver
 * captured at construction, to one of four static helpers chosen by caseIndex.
 */
package com.tallavik.app.ui;

import android.content.Intent;

import unnamed.Callback1;
import unnamed.FileSaver;

public final class IntentDispatcher implements Callback1 {
    public final FileSaver saver;
    public final int caseIndex;

    public IntentDispatcher(FileSaver saver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.saver = saver;
    }

    @Override
    public final Object invoke(Object arg) {
        // The cast happens before the switch, so a non-Intent argument fails for every index, not
        // only for some.
        Intent intent = (Intent) arg;
        switch (this.caseIndex) {
            case 0:  return MoreKt$BatterySetup$2$1.launchVpnIntent(this.saver, intent);
            case 1:  return MoreKt$BatterySetup$2$1.launchBatteryIntent(this.saver, intent);
            case 2:  return Stage13Kt$AllCachesCard$6.launchIntent(this.saver, intent);
            default: return Stage7Kt$StoragePage$10$1.forwardIntent(this.saver, intent);
        }
    }
}
