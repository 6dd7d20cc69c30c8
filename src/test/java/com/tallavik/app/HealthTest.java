/*
 * Robolectric tests, with ShadowVpnBuilder in place of the VPN builder, cover turning protection
 * on and off from Home's switch and TOGGLE intents, VPN consent and another VPN, the Home score,
 * issues and glance, pause and block-all, and the device health, battery and self-check pages.
 * ShieldState is a shared singleton, so before each test it is reset to Off, notices are granted
 * and VpnService.prepare reports consent held. The app only asks Android to start ShieldService;
 * runAsked takes that started-service intent and runs its command, which moves ShieldState from
 * Starting to On or Off as Android would. Tests then idle the App so Home follows the new state.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Process;
import org.robolectric.RuntimeEnvironment;
import com.tallavik.app.shield.Lock;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.shield.ShadowVpnBuilder;
import com.tallavik.app.usage.Bytes;
import com.tallavik.app.usage.UsageDb;
import com.tallavik.app.usage.UsageMeter;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;

/** Health: protection on and off (Home switch, TOGGLE), the Home score, issues, glance, pause, banners and the tool pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class HealthTest {
    private Application context;

    @Before
    public void notices() {
        context = RuntimeEnvironment.getApplication();
        // Notices are granted so turning on doesn't stop at the POST_NOTIFICATIONS request; one
        // test denies them to follow that path.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Consent already given; the app's objects outlive a test, so the shield starts off.
        ShadowVpnService.setPrepareResult(null);
        ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
        // Clears any page an earlier test asked Nav to open.
        com.tallavik.app.ui.Nav.target.setValue(null);
    }

    /** Runs the ShieldService command the app asked Android for, as Android does. */
    private ServiceController<ShieldService> runAsked(String action, ServiceController<ShieldService> service) {
        // Takes the next service start the app asked for; checking its action proves the app asked
        // for the right command, in order.
        Intent asked = shadowOf(context).getNextStartedService();
        assertNotNull("no service start was asked", asked);
        assertEquals(action, asked.getAction());
        // The first call builds and creates the service from the intent; a later call passes the
        // same controller so STOP reaches the instance START created.
        if (service == null) service = Robolectric.buildService(ShieldService.class, asked).create();
        // Delivers the intent through onStartCommand with flags 0 and start id 1.
        return service.withIntent(asked).startCommand(0, 1);
    }

    private static ShieldState.Status status() {
        return ShieldState.INSTANCE.getState().getValue().getStatus();
    }

    @Test
    public void theHomeSwitchTurnsProtectionOnAndAsksBeforeTurningItOff() {
        App app = App.atHealth();
        assertTrue(app.shows(R.string.health_not_protected));
        app.tap("protection-switch");
        // The tap only records the wish and sets Starting; the service runs only once runAsked
        // delivers START.
        assertEquals(ShieldState.Status.Starting, status());
        assertTrue(Settings.INSTANCE.protectionWanted(context));
        ServiceController<ShieldService> service = runAsked(ShieldService.ACTION_START, null);
        app.idle(300);
        assertEquals(ShieldState.Status.On, status());
        // Once on, Home's score reads 65 in words with nothing else set up in this test.
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.health_score_words, 65)));

        app.tap("protection-switch");
        // Turning off asks first: only the dialog's Turn off button clears the wish and asks for
        // STOP.
        assertTrue(app.shows(R.string.health_off_body));
        app.tap(R.string.btn_turn_off);
        assertFalse(Settings.INSTANCE.protectionWanted(context));
        runAsked(ShieldService.ACTION_STOP, service);
        app.idle(300);
        assertEquals(ShieldState.Status.Off, status());
        assertTrue(app.shows(R.string.health_not_protected));
    }

    @Test
    public void aToggleWhileOnShowsHealthAndAsksToTurnOff() {
        // Starts the shield directly, without the switch, so it is already on when Home opens.
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
                new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        App app = App.atHealth();
        // Moving to Family first means that seeing the off dialog proves the TOGGLE brought Health
        // back.
        app.tap("nav-Family").idle(300);
        app.send(new Intent("com.tallavik.app.action.TOGGLE")).idle(300);
        assertTrue(app.texts().toString(), app.shows(R.string.health_off_body));
        assertTrue(app.shows("protection-switch"));
        app.tap(R.string.btn_turn_off);
        runAsked(ShieldService.ACTION_STOP, service);
        app.idle(300);
        assertEquals(ShieldState.Status.Off, status());
    }

    @Test
    public void aRefusedConsentShowsFailed() {
        // A non-null prepare result means Android must show its consent screen; the test answers
        // it with RESULT_CANCELED.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETTINGS"));
        App app = App.atHealth();
        app.tap("protection-switch");
        ShadowActivity shadow = shadowOf(app.activity);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertNotNull(asked);
        shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        app.idle(200);
        // A refused consent ends in Failed, and the page says so and offers Try again.
        assertEquals(ShieldState.Status.Failed, status());
        assertTrue(app.texts().toString(), app.shows(R.string.consent_refused));
        assertTrue(app.shows(R.string.try_again));
    }

    @Test
    public void anotherVpnGetsTheTakeOverWarning() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Marks the active network as a VPN transport, so the switch finds another VPN and warns
        // before taking over.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        App app = App.atHealth();
        app.tap("protection-switch");
        assertTrue(app.shows(R.string.conflict_body));
        app.tap(R.string.btn_turn_on_anyway);
        // Turning on anyway goes on to Starting just as a plain tap does.
        assertEquals(ShieldState.Status.Starting, status());
    }

    @Test
    public void eachToggleIsActedOnOnce() {
        App app = App.atHealth();
        app.send(new Intent("com.tallavik.app.action.TOGGLE"));
        assertEquals(ShieldState.Status.Starting, status());
        assertEquals(ShieldService.ACTION_START, shadowOf(context).getNextStartedService().getAction());
        // The toggle request flag is cleared once acted on, so the same request isn't handled
        // twice.
        assertFalse(ShieldState.INSTANCE.getToggleAsked().getValue());
        // Setting Failed lets the second TOGGLE start again, proving it is taken as a new request.
        ShieldState.INSTANCE.set(ShieldState.Status.Failed, "");
        app.idle(100);
        app.send(new Intent("com.tallavik.app.action.TOGGLE"));
        assertEquals(ShieldState.Status.Starting, status());
    }

    @Test
    public void aToggleWhileOffAsksNoticesThenConsentAndTurnsOn() {
        // Notices denied and consent needed, so TOGGLE must ask for both, in that order, before
        // the shield can start.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETTINGS"));
        App app = App.atHealth();
        app.tap("nav-Family");
        app.send(new Intent("com.tallavik.app.action.TOGGLE")).idle(300);
        // Yes to the notices, then to the VPN consent; the host runs the service the app starts.
        app.answer("yes").answer("yes").host();
        app.until(a -> a.shows(a.text(R.string.health_score_words, 65)));
        assertEquals(ShieldState.Status.On, status());
        // The app's objects outlive a test: the host stops the service, so its timers end with the test.
        context.startService(new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_STOP));
        app.host();
    }

    @Test
    public void theScoreIssuesAndGlanceFollowTheStateAndIssuesOpenTheirPages() {
        // Today's usage for one app, 1,000,000 and 2,000,000 bytes, which the glance sums to
        // 3,000,000 and shows as small data.
        UsageDb.Companion.get(context).add(UsageDb.Companion.dayNumber(LocalDate.now()), 1,
                Collections.singletonMap("org.example.chat", new Bytes(1_000_000L, 2_000_000L)));
        App app = App.atHealth();
        // Off, with these issues open, the score is 15.
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.health_score_words, 15)));
        assertTrue(app.shows(R.string.health_review_body));
        app.until(app.text(R.string.glance_data_small, UsageMeter.pretty(3_000_000L)));
        app.press(app.text(R.string.health_finish));
        // Finish opens the battery page, whose settings button must start an activity; back
        // returns to Home for Review.
        assertTrue(app.texts().toString(), app.shows(R.string.battery_open_settings));
        app.press(app.text(R.string.battery_open_settings));
        assertNotNull(shadowOf(app.activity).getNextStartedActivity());
        app.back();
        app.press(app.text(R.string.health_review));
        assertTrue(app.texts().toString(), app.shows(R.string.review_title));
    }

    @Test
    public void pauseRunsAndResumesButBlockAllRefusesIt() throws Exception {
        App app = App.atHealth();
        // The shield's report that it runs (its tunnel can't be made on this host).
        ShieldState.INSTANCE.set(ShieldState.Status.On, "");
        app.idle(100);
        // The pause-5 button sets pausedUntil to a future time and shows pause-end; ending it sets
        // pausedUntil back to 0.
        app.press("pause-5");
        assertTrue(app.texts().toString(), app.shows("pause-end"));
        assertTrue(Settings.INSTANCE.pausedUntil(context) > System.currentTimeMillis());
        app.tap("pause-end");
        assertEquals(0L, Settings.INSTANCE.pausedUntil(context));

        Settings.INSTANCE.setBlockAll(context, true);
        // Idling lets Home pick up block-all before the next press.
        app.idle(3200);
        app.press("pause-5");
        // Pausing is refused while block-all is on, so pausedUntil stays 0.
        assertTrue(app.shows(R.string.pause_no_block_all));
        assertEquals(0L, Settings.INSTANCE.pausedUntil(context));
        app.press(app.text(R.string.allow_again));
        // With no PIN set, Allow again clears block-all at once.
        assertFalse(Settings.INSTANCE.blockAll(context));

        // With a PIN set, Home's "Allow again" asks it first; a wrong PIN keeps everything blocked.
        Settings.INSTANCE.setBlockAll(context, true);
        // set returns true once the PIN is stored; close locks again so the next Allow again asks
        // for the PIN.
        assertTrue(Lock.INSTANCE.set(context, "2580"));
        Lock.INSTANCE.close();
        app.idle(3200).press(app.text(R.string.allow_again));
        LockTest.enter(app, "0000", a -> a.shows(R.string.pin_wrong));
        assertTrue(Settings.INSTANCE.blockAll(context));
        LockTest.enter(app, "2580", a -> !Settings.INSTANCE.blockAll(context));
    }

    @Test
    public void theDeviceHealthBatteryAndSelfCheckPagesOpen() {
        // The phone's last battery report: 12 percent, on battery.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 12).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        App app = App.atHealth();
        app.press(app.text(R.string.dh_title));
        // Level 12 on a scale of 100 counts as low, and the page shows it as 12%.
        app.until(app.text(R.string.dh_low_title));
        assertTrue(app.shows("12%"));
        app.press(app.text(R.string.dh_open_saver));
        // The saver button must start a settings activity; back returns so the self-check page can
        // be opened.
        assertNotNull(shadowOf(app.activity).getNextStartedActivity());
        app.back();
        app.press(app.text(R.string.more_check));
        assertTrue(app.texts().toString(), app.shows(R.string.check_protection));
        app.press(app.text(R.string.fix_turn_on));
        // The self-check's turn-on fix starts protection just as the switch does.
        assertEquals(ShieldState.Status.Starting, status());
    }

    /** Home marks protection that is wanted but not running as stopped; running, it says usage access
     *  is off when a rule needs it, and the self-check finds the network's private DNS. */
    @Test
    public void homeTellsAStoppedShieldAndMissingUsageAccessAndTheSelfCheckPrivateDns() {
        Settings.INSTANCE.setProtectionWanted(context, true);
        App app = App.atHealth();
        // Protection is wanted but no service runs, so Home marks it Stopped.
        assertEquals(ShieldState.Status.Stopped, status());
        // A secure session watches the app in front; usage access is refused; the VPN consent is held, so the shield runs on.
        ShadowVpnService.setPrepareResult(null);
        Settings.INSTANCE.setSecureSession(context, true);
        // MODE_IGNORED refuses usage access, which the secure session needs, so Home must say it
        // is missing.
        context.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
                new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        try {
            app.until(a -> a.shows(R.string.usage_access_missing));
            // Takes the first registered network callback and feeds it a Wi-Fi network, number 9,
            // whose link uses private DNS; the self-check then lists both fixes.
            ConnectivityManager.NetworkCallback watcher =
                    shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            LinkProperties link = new LinkProperties();
            link.setUsePrivateDns(true);
            Network network = ShadowNetwork.newInstance(9);
            watcher.onCapabilitiesChanged(network, wifi);
            watcher.onLinkPropertiesChanged(network, link);
            app.press(app.text(R.string.more_check));
            assertTrue(app.texts().toString(), app.shows(R.string.fix_private_dns) && app.shows(R.string.fix_usage_access));
        } finally {
            // The directly started service is destroyed even if a check fails, so it doesn't carry
            // into later tests.
            service.destroy();
        }
    }
}
