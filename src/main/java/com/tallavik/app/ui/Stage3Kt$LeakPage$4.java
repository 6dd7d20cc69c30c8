package com.tallavik.app.ui;

import unnamed.Unit;

/**
 * Turn-on button of the leak test (LeakTurnOnTile): asks for consent to turn protection on.
 */
final class Stage3Kt$LeakPage$4 {
    public static Unit turnOnFixer(Fixer fixer) {
        fixer.turnOn();
        return Unit.INSTANCE;
    }
}
