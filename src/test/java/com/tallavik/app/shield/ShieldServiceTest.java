/*
 * Runs ShieldService through Robolectric's service controller, with VPN consent held by default
 * and the VPN builder shadowed. It then checks what reaches the engine session through the Engines
 * calls, the ShieldState and Modes flows, Settings and the posted notices. start sends
 * ACTION_START and returns the session the service exposes, which is null when the start fails.
 * The @After step sends ACTION_STOP and destroys the service when one is still held, then resets
 * the VPN shadow. The service's tickers run on threads, so later effects are awaited in real time
 * with within, which also drains the main looper while it waits.
 */
package com.tallavik.app.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Process;
import com.tallavik.app.R;
import com.tallavik.app.rules.Quiet;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.rules.WifiRule;
import com.tallavik.app.usage.UsageDb;
import com.tallavik.mobile.Engines;
import com.tallavik.mobile.Session;
import java.time.LocalDate;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWifiInfo;

/** ShieldService started and stopped as Android does, the engine its stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ShieldServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<ShieldService> service;

    @Before
    public void consentHeld() {
        // A null prepare result means VPN consent is already held. The test without consent
        // overrides this.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stop() {
        // The stop is sent with start id 9, which is above the ids the tests use, and the
        // controller is then destroyed.
        if (service != null) service.withIntent(intent(ShieldService.ACTION_STOP)).startCommand(0, 9).destroy();
        ShadowVpnService.reset();
    }

    private Intent intent(String action) {
        return new Intent(context, ShieldService.class).setAction(action);
    }

    private Session start() {
        // Each call builds a new controller with start id 1, so a test may stop and then call
        // start again to get a fresh engine.
        service = Robolectric.buildService(ShieldService.class, intent(ShieldService.ACTION_START)).create().startCommand(0, 1);
        return ShieldService.Companion.getSession();
    }

    /** Waits (real time: the service's tickers are threads) until [done] holds. */
    static boolean within(long ms, BooleanSupplier done) {
        // Polls every 50 ms until the deadline, idling the main looper each round so that posted
        // work and callbacks can land. It returns false on timeout or on interrupt, so assertTrue
        // fails instead of hanging. With ms = 3000 the condition is checked roughly 60 times at
        // most.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null when no notice with that id is posted.
     */
    private Notification notice(int id) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static String title(Notification n) {
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Registers a package that requests INTERNET with the permission granted, under the given uid.
     * It also maps the uid back to the package, so lookups by name and by uid both find it.
     */
    private void install(String pkg, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.requestedPermissions = new String[] {android.Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setPackagesForUid(uid, pkg);
    }

    // The interface and engine, and the status notice.
    @Test
    public void startOpensTheInterfaceAndRunsTheEngineUntilStop() {
        // ShadowVpnBuilder.asked is static and keeps entries from earlier tests. The count is
        // therefore taken before starting and compared as a difference.
        int before = java.util.Collections.frequency(ShadowVpnBuilder.asked, "address 10.111.0.2/32");
        Session session = start();
        assertNotNull(session);
        assertEquals(ShieldState.Status.On, ShieldState.INSTANCE.getState().getValue().getStatus());
        assertTrue(ShadowVpnBuilder.asked.toString(), ShadowVpnBuilder.asked.contains("address 10.111.0.2/32"));
        assertTrue(ShadowVpnBuilder.asked.contains("dns 10.111.0.1"));
        assertEquals(ShieldService.MTU, ShadowVpnBuilder.mtu);
        // The engine's rules must equal the licence-enforced form of the current book, not the raw
        // book.
        assertEquals(Licence.INSTANCE.enforced(Rules.INSTANCE.getBook().getValue()).toJson(), Engines.rules(session));
        assertTrue(Settings.INSTANCE.protectionWanted(context));
        // The status notice is the one the service runs in the foreground with.
        assertEquals(Notices.ID_STATUS, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(context.getString(R.string.protection_on), title(shadowOf(service.get()).getLastForegroundNotification()));

        // A rebuild opens a new interface under a new engine.
        ShieldService.Companion.reopen(context);
        // Waits for a session that differs from the first. One start plus one reopen raise the
        // address request count by exactly 2.
        assertTrue(within(3000, () -> ShieldService.Companion.getSession() != null && ShieldService.Companion.getSession() != session));
        assertEquals(2, java.util.Collections.frequency(ShadowVpnBuilder.asked, "address 10.111.0.2/32") - before);

        // A stop with start id 2 clears the session, sets the state to Off, and has the service
        // stop itself.
        service.withIntent(intent(ShieldService.ACTION_STOP)).startCommand(0, 2);
        assertNull(ShieldService.Companion.getSession());
        assertEquals(ShieldState.Status.Off, ShieldState.INSTANCE.getState().getValue().getStatus());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withoutConsentTheStartFails() {
        // A non-null prepare result means consent is missing. start then returns a null session,
        // and the state turns Failed with the consent-refused message.
        ShadowVpnService.setPrepareResult(new Intent());
        assertNull(start());
        assertEquals(ShieldState.Status.Failed, ShieldState.INSTANCE.getState().getValue().getStatus());
        assertEquals(context.getString(R.string.consent_refused), ShieldState.INSTANCE.getState().getValue().getMessage());
    }

    // The counter updates the status notice; a death while wanted leaves the stopped alert.
    @Test
    public void theStatusNoticeCountsAndADeathWhileWantedAlerts() {
        start();
        // Waits until the status notice exists and carries text, which the counter fills in.
        assertTrue(within(8000, () -> notice(Notices.ID_STATUS) != null
            && notice(Notices.ID_STATUS).extras.getCharSequence(Notification.EXTRA_TEXT) != null));
        // Destroying without ACTION_STOP counts as a death while protection is wanted: the state
        // turns Stopped and the stopped alert is posted. The field is cleared so the @After step
        // does not stop the service again.
        service.destroy();
        service = null;
        assertEquals(ShieldState.Status.Stopped, ShieldState.INSTANCE.getState().getValue().getStatus());
        assertEquals(context.getString(R.string.stopped_alert), title(notice(Notices.ID_STOPPED)));
    }

    // A change is stored with its undo copy and history line, and reaches the engine.
    @Test
    public void aRulesChangeIsStoredAndReachesTheEngine() {
        Session session = start();
        // The raw stored rules from before the change must become the undo copy, and the change's
        // label becomes the newest history line.
        String before = RuleStore.INSTANCE.read(context);
        assertTrue(Rules.INSTANCE.change(context, "Video off", book -> book.setApp("com.example.video", false)));
        String after = RuleStore.INSTANCE.read(context);
        assertEquals(before, RuleStore.INSTANCE.readUndo(context));
        assertTrue(after.contains("com.example.video"));
        assertEquals("Video off", History.INSTANCE.list(context).get(0).getLine());
        assertEquals(Licence.INSTANCE.enforced(Rules.INSTANCE.getBook().getValue()).toJson(), Engines.rules(session));
        assertTrue(Engines.rules(session).contains("com.example.video"));
    }

    // The family pack reaches the engine inside the trial and is taken out as soon as the trial is spent.
    @Test
    public void theEngineGetsTheFamilyPackOnlyWhileExtrasAreOpen() {
        Session session = start();
        // An empty Quiet adds a quiet section to the book, and inside the trial that section
        // reaches the engine.
        assertTrue(Rules.INSTANCE.change(context, "", book -> book.setQuiet(new Quiet())));
        assertTrue(Engines.rules(session), Engines.rules(session).contains("\"quiet\""));
        // Recording fifteen days of trial as used ends extras. The quiet section leaves the
        // engine's rules with no wait, yet it stays in the stored rules.
        Settings.INSTANCE.setTrialUsed(context, 15 * 86_400_000L, System.currentTimeMillis());
        assertFalse(Licence.INSTANCE.extras(context));
        assertFalse(Engines.rules(session).contains("\"quiet\""));
        assertTrue(RuleStore.INSTANCE.read(context).contains("\"quiet\""));
    }

    // The network callbacks reach the engine; a captive Wi-Fi asks to sign in.
    @Test
    public void theEngineFollowsTheNetwork() {
        Session session = start();
        // The first registered network callback is taken as the service's network watcher.
        ConnectivityManager.NetworkCallback watcher =
            shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // A cellular network that is not roaming must show in the engine as "mobile" and mark the
        // mode as metered.
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        Network cell = org.robolectric.shadows.ShadowNetwork.newInstance(7);
        watcher.onCapabilitiesChanged(cell, mobile);
        assertEquals("mobile", Engines.network(session));
        assertTrue(Modes.INSTANCE.getState().getValue().getMetered());

        NetworkCapabilities captive = ShadowNetworkCapabilities.newInstance();
        shadowOf(captive).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // A Wi-Fi network with a captive portal switches the engine to "wifi" and posts the
        // sign-in notice.
        shadowOf(captive).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        watcher.onCapabilitiesChanged(org.robolectric.shadows.ShadowNetwork.newInstance(8), captive);
        assertEquals("wifi", Engines.network(session));
        assertEquals(context.getString(R.string.sign_in_needed), title(notice(Notices.ID_SIGN_IN)));
    }

    // On a Wi-Fi that has a rule (its name read with location granted), the engine's rules rest its groups there.
    @Test
    public void aWifiRuleRestsItsGroupsOnThatNetwork() throws Exception {
        // Fine location is granted so the service can read the SSID "Harbour" from the Wi-Fi
        // connection info.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Harbour");
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);
        Session session = start();
        // The rule names the games group for Harbour. After the Wi-Fi callback, the wifi flag of
        // games in the engine's rules must be false.
        assertTrue(Rules.INSTANCE.change(context, "", book -> book.setWifiRule(new WifiRule("Harbour", Set.of("games"), false, false))));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next()
            .onCapabilitiesChanged(org.robolectric.shadows.ShadowNetwork.newInstance(8), wifi);
        assertFalse(Engines.rules(session), new JSONObject(Engines.rules(session)).getJSONObject("groups").getJSONObject("games").getBoolean("wifi"));
    }

    // Another VPN takes the interface: the shield stops, and once things settle it says the other VPN took over.
    @Test
    public void anotherVpnTakingTheInterfaceIsTold() {
        start();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network is given VPN transport before onRevoke, so the service finds another
        // VPN in place.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        service.get().onRevoke();
        // 2100 ms of virtual main-looper time lets the delayed work run, after which the state
        // message names the takeover.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(context.getString(R.string.took_over_alert), ShieldState.INSTANCE.getState().getValue().getMessage());
    }

    // Holds follow pause and block-all.
    @Test
    public void holdsFollowPauseAndBlockAll() {
        Session session = start();
        // A pause five minutes ahead reduces the holds to exactly {"paused":true}. Turning on
        // block-all then replaces them with an only-list holding just "-".
        Settings.INSTANCE.setPausedUntil(context, System.currentTimeMillis() + 5 * 60_000L);
        assertTrue(within(4000, () -> "{\"paused\":true}".equals(Engines.holds(session))));
        Settings.INSTANCE.setBlockAll(context, true);
        assertTrue(Engines.holds(session), within(4000, () -> Engines.holds(session).contains("\"only\":[\"-\"]")));
        // Block-all refuses the pause, which is cleared.
        assertEquals(0L, Settings.INSTANCE.pausedUntil(context));
    }

    // An "only while open" rule makes the service watch the front app; an app not open is refused,
    // and with the screen off every app waits.
    @Test
    public void theEngineLearnsWhichAppIsOpen() {
        // service(start()) checks that the start gave a session before it returns the service
        // instance.
        ShieldService shield = service(start());
        install("com.example.maps", 10124);
        // The game may use the network only while it is open. Maps, installed just above under uid
        // 10124, plays the app in front.
        Rules.INSTANCE.change(context, "", book -> book.setApp("com.example.game", true).setAppOnlyInUse("com.example.game", true));
        // Usage access is granted through AppOps so the service can read usage events.
        shadowOf(context.getSystemService(android.app.AppOpsManager.class)).setMode(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        ShadowUsageStatsManager stats = shadowOf(context.getSystemService(UsageStatsManager.class));
        // A resume event for maps one second ago makes maps the front app.
        stats.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.maps")
            .setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        // The game is not in front, so it gets NOT_OPEN once the watch catches up, while maps gets
        // an empty string.
        assertTrue(within(3000, () -> shield.idle("com.example.game").equals(FrontApp.NOT_OPEN)));
        assertEquals("", shield.idle("com.example.maps"));
        // With the screen not interactive, even the front app gets SCREEN_OFF.
        shadowOf(context.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertEquals(FrontApp.SCREEN_OFF, shield.idle("com.example.maps"));
    }

    /**
     * Fails the test at once if start returned null, before the service instance is used.
     */
    private ShieldService service(Session session) {
        assertNotNull(session);
        return service.get();
    }

    // Flow records and usage land in usage.db.
    @Test
    public void flowsAndUsageLandInTheDatabase() {
        ShieldService shield = service(start());
        // A flow of 100 and 200 bytes for a test app must appear at the end of the recent list at
        // once, and reach the flow log within 8 s.
        shield.flow("com.example.flows", "home", "203.0.113.5", 443, "", 100, 200);
        assertEquals("com.example.flows", ShieldState.INSTANCE.recent().get(ShieldState.INSTANCE.recent().size() - 1).getApp());
        // countOwn adds 1000 + 2000 bytes for this app, so today's total for its own package is at
        // least 3000.
        ShieldService.Companion.countOwn(context, 1000, 2000);
        UsageDb db = UsageDb.Companion.get(context);
        assertTrue(within(8000, () -> !db.logFor("com.example.flows", 10).isEmpty()));
        // The newest log entry for the flow is expected to carry the network label "Wi-Fi, HOME".
        assertEquals("Wi-Fi, HOME", db.logFor("com.example.flows", 10).get(0).getNetwork());
        int day = UsageDb.Companion.dayNumber(LocalDate.now());
        assertTrue(db.totals(day, day).get(context.getPackageName()).getTotal() >= 3000);
    }

    // A new app is queued for review, its notice asks, and an answer changes the rules.
    @Test
    public void aNewAppIsQueuedAndItsNoticeAnswers() {
        Session session = start();
        install("com.example.newgame", 10123);
        // The package-added broadcast must add the app to the rules and to the review queue, and
        // post a notice with three actions.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.newgame", null)));
        ShadowLooper.idleMainLooper();
        RuleBook book = Rules.INSTANCE.getBook().getValue();
        assertTrue(book.getApps().containsKey("com.example.newgame"));
        assertTrue(Rules.INSTANCE.getReview().getValue().containsKey("com.example.newgame"));
        Notification asked = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().stream()
            .filter(n -> n.actions != null && n.actions.length == 3).findFirst().orElse(null);
        assertNotNull(asked);
        Intent always = null;
        Intent tenMinutes = null;
        // Actions are told apart by their titles. Their saved intents are later sent to the
        // service as if the actions were tapped.
        for (Notification.Action action : asked.actions) {
            Intent sent = shadowOf(action.actionIntent).getSavedIntent();
            if (action.title.toString().equals(context.getString(R.string.allow_always))) always = sent;
            if (action.title.toString().equals(context.getString(R.string.allow_10_minutes))) tenMinutes = sent;
        }
        // Allowing for ten minutes shows in the engine as 600 seconds.
        service.withIntent(tenMinutes).startCommand(0, 3);
        assertEquals(Integer.valueOf(600), Engines.allowed(session, "com.example.newgame"));
        // A restarted engine gets the time left.
        service.withIntent(intent(ShieldService.ACTION_STOP)).startCommand(0, 4).destroy();
        // After a stop and a fresh start, the new engine still gets the remaining time. Accepting
        // anything above 590 leaves room for up to 10 seconds to pass.
        Session again = start();
        assertTrue(Engines.allowed(again, "com.example.newgame") > 590);

        // Allow always changes the book, which is awaited. The app then appears in the restarted
        // engine's rules.
        service.withIntent(always).startCommand(0, 5);
        assertTrue(within(4000, () -> Rules.INSTANCE.getBook().getValue().allowedAnywhere("com.example.newgame")));
        assertTrue(Engines.rules(again).contains("com.example.newgame"));
    }

    // With the phone lock on and the app not open, a notice answer only points to the review.
    @Test
    public void aLockedPhoneCannotAnswerFromTheShade() {
        start();
        // Closing the lock and turning the setting on stands for a locked phone with the app not
        // open.
        Lock.INSTANCE.close();
        Settings.INSTANCE.setLock(context, true);
        // The allow-always answer must leave the rules untouched. A notice with the locked text is
        // posted instead, and it opens the review page.
        service.withIntent(intent(ShieldService.ACTION_ALLOW_ALWAYS).putExtra(ShieldService.EXTRA_APP, "com.example.locked")).startCommand(0, 3);
        Notification told = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().stream()
            .filter(n -> context.getString(R.string.new_app_locked).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
            .findFirst().orElse(null);
        assertNotNull(told);
        assertEquals(Notices.OPEN_REVIEW, shadowOf(told.contentIntent).getSavedIntent().getStringExtra(Notices.EXTRA_OPEN));
        assertFalse(Rules.INSTANCE.getBook().getValue().getApps().containsKey("com.example.locked"));
    }

    // A refused study site is told once, not for every request.
    @Test
    public void aRestingSiteIsToldOnce() {
        ShieldService shield = service(start());
        // The same flow is sent twice. The first posts the resting notice naming news.test. Once
        // that notice is cancelled, the second posts none, so the site is told only once.
        shield.flow("com.example.browser", "name", "news.test", 0, ".News.test", 0, 0);
        assertEquals(context.getString(R.string.study_site_resting, "news.test", "news.test"), title(notice(Notices.ID_RESTING)));
        context.getSystemService(NotificationManager.class).cancel(Notices.ID_RESTING);
        shield.flow("com.example.browser", "name", "news.test", 0, ".News.test", 0, 0);
        assertNull(notice(Notices.ID_RESTING));
    }

    // The tunnel watch runs with no VPN profile: the tunnel shows off and the daily update check is stamped.
    @Test
    public void theTunnelWatchKeepsHouse() {
        start();
        // The update check stamp turns positive within 4 s, and with no VPN profile the tunnel
        // mode stays Off.
        assertTrue(within(4000, () -> Settings.INSTANCE.updateChecked(context) > 0));
        assertEquals(Modes.Tunnel.Off, Modes.INSTANCE.getState().getValue().getTunnel());
    }
}
