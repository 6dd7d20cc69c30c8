package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;

import com.tallavik.app.shield.Lock;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.Totp;
import java.util.Locale;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App lock: the PIN, its backoff, the authenticator, the recovery code, the reset and the admin gate. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    @Before
    @After
    public void freshProcess() { new FamilyTest().freshProcess(); }

    /** The first text on screen that looks like [regex]. */
    static String shown(App app, String regex) {
        for (String t : app.texts()) if (t.matches(regex)) return t;
        throw new AssertionError("nothing like " + regex + " on screen: " + app.texts());
    }

    /** From Health through the "set a lock" banner to the PIN section; sets [pin] and returns its recovery code. */
    static String setPin(App app, String pin) throws InterruptedException {
        if (!app.shows(R.string.pin_set)) app.press("Set a lock").idle(300);
        app.press(R.string.pin_set);
        app.type(app.activity.getString(R.string.pin_new), pin).type(app.activity.getString(R.string.pin_retype), pin);
        app.press(app.text(R.string.pin_set), -1);
        app.until(a -> a.shows(R.string.rec_title));
        String code = shown(app, "[A-Z0-9]{4}(-[A-Z0-9]{4})+");
        app.press(R.string.ok);
        assertTrue(Lock.INSTANCE.isSet(app.activity));
        return code;
    }

    /** Types [pin] into the PIN field and checks it; waits until [done] holds. */
    static App enter(App app, String pin, Predicate<App> done) throws InterruptedException {
        app.type(app.activity.getString(R.string.pin_field), pin);
        app.press(R.string.check_pin);
        return app.until(done);
    }

    /** Opened, the section shows its menu: back to the PIN section (behind simple view). */
    static App toPins(App app) {
        app.press("simple-view");
        return app.press(R.string.more_agreed);
    }

    static long fails(App app) { return Settings.INSTANCE.lockFails(app.activity); }

    @Test
    public void aPinLocksTheAppOpensWithTheRightPinAndWaitsAfterFiveWrongOnes() throws Exception {
        App app = App.atHealth();
        setPin(app, "1234");
        assertTrue(app.texts().toString(), app.shows(R.string.pin_created));

        app.press(R.string.pin_lock_now);
        assertTrue(app.texts().toString(), app.shows(R.string.pin_enter_body));
        enter(app, "0000", a -> a.shows(R.string.pin_wrong));
        enter(app, "1234", a -> !a.shows(R.string.pin_enter_body));
        toPins(app);
        assertTrue(app.texts().toString(), app.shows(R.string.pin_is_set));

        app.press(R.string.pin_lock_now);
        for (long tried = 1; tried <= 5; tried++) {
            long want = tried;
            enter(app, "9999", a -> fails(a) == want);
            // The count is written off the main thread; let the PIN screen take the answer back before the next try.
            Thread.sleep(100);
            app.idle(100);
        }
        app.until(a -> a.shows(a.text(R.string.pin_wait, 30)));
        // While the wait runs, even the right PIN is not tried: the section stays closed.
        enter(app, "1234", a -> a.shows(a.text(R.string.pin_wait, 30)) || a.shows(a.text(R.string.pin_wait, 29)));
        assertEquals(5, fails(app));
        assertTrue(app.shows(R.string.pin_enter_body));
    }

    @Test
    public void anAuthenticatorCodeForNowOpensTheLockAndAWrongCodeDoesNot() throws Exception {
        App app = App.atHealth();
        setPin(app, "2468");
        app.press(R.string.auth_add_button);
        String key = shown(app, "Key: .*").substring(5).replace(" ", "");
        long step = Totp.stepAt(System.currentTimeMillis());
        String typed = Totp.code(Totp.decode(key), step);
        // A phone set to Arabic checks the code in the digits typed, not its own.
        Locale.setDefault(new Locale("ar"));
        app.type(app.activity.getString(R.string.auth_code_field), typed);
        app.press("OK", -1);
        assertTrue(app.texts().toString(), app.shows(R.string.auth_saved));
        Locale.setDefault(Locale.US);

        app.press(R.string.pin_lock_now);
        String wrong = Totp.code(Totp.decode(key), step - 5);
        app.type(app.activity.getString(R.string.auth_code_field), wrong);
        app.press(R.string.auth_open_btn);
        assertTrue(app.texts().toString(), app.shows(R.string.auth_code_wrong));
        assertTrue(app.shows(R.string.pin_enter_body));
        // The step after the one saved: a code is taken once.
        app.type(app.activity.getString(R.string.auth_code_field), Totp.code(Totp.decode(key), step + 1));
        app.press(R.string.auth_open_btn);
        assertFalse(app.texts().toString(), app.shows(R.string.pin_enter_body));

        // Taking it off asks for the PIN first.
        toPins(app).press(R.string.auth_remove_button);
        enter(app, "2468", a -> a.shows(R.string.auth_removed));
        assertFalse(Lock.INSTANCE.authSet(app.activity));
    }

    @Test
    public void aRecoveryCodeOpensOnceAndAResetNeedsALicence() throws Exception {
        App app = App.atHealth();
        String code = setPin(app, "1357");
        app.press(R.string.pin_lock_now);
        app.press("PIN forgotten?");
        app.press("Request a reset");
        assertTrue(app.texts().toString(), app.shows(R.string.reset_no_licence));

        app.type("Recovery code", code.toLowerCase());
        app.press("Use recovery code");
        app.until(a -> !a.shows(R.string.pin_enter_body));
        assertFalse(Lock.INSTANCE.isSet(app.activity));
        assertTrue(app.texts().toString(), toPins(app).shows(R.string.reset_done));

        // A new PIN makes a new code; the used one no longer opens.
        setPin(app, "8642");
        app.press(R.string.pin_lock_now);
        app.press("PIN forgotten?");
        app.type("Recovery code", code);
        app.press("Use recovery code");
        app.until(a -> a.shows(R.string.reset_wrong));
        assertTrue(Lock.INSTANCE.isSet(app.activity));
        assertTrue(app.shows(R.string.pin_enter_body));
    }

    /** With no PIN, the Lock settings switch in the PIN section makes the sections ask for the screen lock. */
    @Test
    public void theLockSettingsSwitchMakesTheSectionsAskForTheScreenLock() {
        App app = App.atHealth();
        shadowOf(app.activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        app.press("Set a lock").idle(300);
        app.press(R.string.lock_switch_title);
        app.tab(R.string.sec_apps);
        assertTrue(app.texts().toString(), app.shows(R.string.lock_body) && app.shows("lock-open"));
    }

    @Test
    public void theAdminPassAsksForThePinBeforeThePinIsTakenOff() throws Exception {
        App app = App.atHealth();
        setPin(app, "1111");
        app.press(R.string.pin_remove);
        assertTrue(app.texts().toString(), app.shows(R.string.ask_title));
        app.press(R.string.stay);
        assertTrue(Lock.INSTANCE.isSet(app.activity));

        app.press(R.string.pin_remove);
        enter(app, "1111", a -> !Lock.INSTANCE.isSet(a.activity));
        app.until(a -> a.shows(R.string.pin_removed));
    }

    @Test
    public void theAdminPassAsksForThePinBeforeProtectionIsTurnedOff() throws Exception {
        App app = App.atHealth();
        assertTrue(Lock.INSTANCE.set(app.activity, "2580"));
        Lock.INSTANCE.close();
        // Protection as turned on and the shield's report that it runs (its tunnel can't be made on this host).
        Settings.INSTANCE.setProtectionWanted(app.activity, true);
        com.tallavik.app.shield.ShieldState.INSTANCE.set(com.tallavik.app.shield.ShieldState.Status.On, "");
        try {
            app.idle(100).tap("protection-switch");
            assertTrue(app.texts().toString(), app.shows(R.string.ask_title));
            enter(app, "0000", a -> a.shows(R.string.pin_wrong));
            assertFalse(app.shows(R.string.health_off_body));
            assertTrue(Settings.INSTANCE.protectionWanted(app.activity));
            enter(app, "2580", a -> a.shows(R.string.health_off_body));
            app.press(app.text(R.string.btn_turn_off), -1);
            assertFalse(Settings.INSTANCE.protectionWanted(app.activity));
        } finally {
            com.tallavik.app.shield.ShieldState.INSTANCE.set(com.tallavik.app.shield.ShieldState.Status.Off, "");
        }
    }
}
