package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.tallavik.app.shield.Clean;
import com.tallavik.app.shield.CleanScan;
import java.util.Arrays;
import java.util.Collections;
import unnamed.FileSaver;
import unnamed.Unit;
import unnamed.cb1;
import unnamed.qj1;

/**
 * Uninstall button of an installed app's card (InstalledCard): opens the uninstall screen; when none
 * could be opened, shows the note instead.
 */
final class Stage7Kt$StoragePage$10$1 {
    public static Unit forwardIntent(FileSaver away, Intent intent) {
        away.launch(intent);
        return Unit.INSTANCE;
    }

    public static Unit openSeenApp(Clean.AppSeen app, String noScreen, cb1 away, qj1 line) {
        if (!Stage13Kt.openFirst(Collections.singletonList(CleanScan.INSTANCE.uninstall(app.getPkg())), new IntentDispatcher(away, 3))) {
            line.setValue(noScreen);
        }
        return Unit.INSTANCE;
    }
}
