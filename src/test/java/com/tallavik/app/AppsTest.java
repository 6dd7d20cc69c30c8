/*
 * Drives the Apps section end to end through the App screen helper, installing four apps and then
 * pressing, typing and reading on-screen text the way a user would. Each test checks its result on
 * the live rule book from Rules, re-read after every action, and sometimes on the running
 * protection service's engine session, the stored settings or the review queue. The apps() setup
 * must run before the UI calls in most tests, and a test that starts ShieldService stops it and
 * resets the VPN shadow in a finally block so later tests see no leftover service state.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import com.tallavik.app.rules.Cap;
import com.tallavik.app.rules.Net;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.shield.Licence;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShadowVpnBuilder;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.usage.Bytes;
import com.tallavik.app.usage.UsageDb;
import com.tallavik.mobile.Engines;
import com.tallavik.mobile.Session;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** The Apps section with four apps installed. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    /** WhatsApp (social), Netflix (video), eBay (shopping), Wallet (unsure: queued for review); then Apps. */
    static App apps() {
        // Each app gets its own uid (10101 to 10104) so that rules keyed by package are not mixed
        // up between them; the tests that add Play services or reinstall Netflix reuse this
        // pattern with 10105 and 10102.
        App.install("com.whatsapp", "WhatsApp", 10101, 200);
        App.install("com.netflix.mediaclient", "Netflix", 10102, 200);
        App.install("com.ebay.mobile", "eBay", 10103, 200);
        App.install("org.example.wallet", "Wallet", 10104, 200);
        // App.atHealth() is called only after every install, so the four packages are already
        // known when the screen first loads.
        App app = App.atHealth();
        // Every page of the section as a chip, not only the simple view's.
        Settings.INSTANCE.setSimpleView(app.activity, false);
        // Opens the Apps tab, then idles 800 ms so the grouped list has been drawn before the
        // first lookup.
        return app.tab(R.string.sec_apps).idle(800);
    }

    static void usageAccess(Context context) {
        AppOpsManager ops = context.getSystemService(AppOpsManager.class);
        // Grants this package's own uid the usage-stats app op, which the suggestion and
        // quick-start pages need before they can list any apps; the tests call it before apps() so
        // the grant is in place when the section loads.
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Reads the current value each time, so an assertion made after a press sees the book as that
     * press left it, not a copy taken earlier.
     */
    static RuleBook book() { return Rules.INSTANCE.getBook().getValue(); }

    @Test
    public void appsAreListedByGroupAndSearchOpensTheAppsGroup() {
        App app = apps();
        assertTrue(app.texts().toString(), app.shows("Social media") && app.shows("Video and music"));
        // Typing "netf" matches only Netflix, so WhatsApp drops out of the list while the Netflix
        // card remains.
        app.type(app.text(R.string.search_hint), "netf");
        // The hit is drawn as an app card: its icon place and label inset in the card, its group line under it.
        assertTrue(app.texts().toString(), app.shows("Netflix") && app.shows("Video and music, " + app.text(R.string.allowed)));
        assertFalse(app.shows("WhatsApp"));
        // Tapping the hit opens Netflix's whole group, which is why the group page's heading is
        // checked next rather than an app page.
        app.tap("Netflix");
        assertTrue(app.texts().toString(), app.shows(R.string.whole_group) && app.shows("Video and music"));
    }

    /** With protection running (its interface the test shadow's), the blocks reach the engine. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void aGroupAndAnAppAreBlockedPerNetworkAndTheChangeIsUndone() {
        App app = apps().press("Social media");
        // A null prepare result makes Robolectric's VpnService.prepare report consent as already
        // given, so the service can start without a permission screen.
        ShadowVpnService.setPrepareResult(null);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
            new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        try {
            Session session = ShieldService.Companion.getSession();
            app.press("net-Wi-Fi");
            assertFalse(book().allowed("com.whatsapp", Net.WIFI));
            assertTrue(book().allowed("com.whatsapp", Net.MOBILE));
            // The engine's rules must equal the licence-enforced form of the book as JSON, which
            // shows the Wi-Fi block reached the running session and not only the stored book.
            assertEquals(Licence.INSTANCE.enforced(book()).toJson(), Engines.rules(session));
            // The app's own switch (the group's comes first).
            app.press("net-Mobile data", 1);
            assertFalse(book().allowed("com.whatsapp", Net.MOBILE));
            assertTrue(book().isCustom("com.whatsapp"));
            assertEquals(Licence.INSTANCE.enforced(book()).toJson(), Engines.rules(session));
        } finally {
            // Stopping and destroying in finally keeps the service and its session from outliving
            // a failed assertion.
            service.withIntent(new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_STOP)).startCommand(0, 2).destroy();
            ShadowVpnService.reset();
        }
        // Following the group clears WhatsApp's custom rules; undo must then restore both the
        // custom flag and the Mobile data block.
        app.press(app.text(R.string.follow_group));
        assertFalse(book().isCustom("com.whatsapp"));
        app.press(app.text(R.string.undo));
        assertTrue(book().isCustom("com.whatsapp"));
        assertFalse(book().allowed("com.whatsapp", Net.MOBILE));
    }

    @Test
    public void theFilterChipsNarrowTheListAndAnEmptyOneSaysSo() {
        App app = apps();
        app.press(app.text(R.string.filter_new));
        assertTrue(app.texts().toString(), app.shows("Wallet") && app.shows(R.string.tag_new));
        assertFalse(app.shows("WhatsApp") || app.shows("Social media"));
        app.press(app.text(R.string.blocked));
        assertTrue(app.texts().toString(), app.shows(R.string.empty_filter));
    }

    /** Blocking a helper app's network asks first and says what stops; "works fully" allows it again everywhere. */
    @Test
    public void aHelperAppAsksBeforeItsBlockedAndWorksFullyAgainInOneTap() {
        App.install("com.google.android.gms", "Play services", 10105, 200);
        App app = apps().press("System");
        // Play services' own Wi-Fi switch (the group's comes first).
        app.press("net-Wi-Fi", 1);
        // Pressing the helper app's switch only opens the question; the Wi-Fi rule stays allowed
        // until the block is confirmed.
        assertTrue(app.texts().toString(), app.shows(R.string.helper_ask_title) && app.shows("Notifications for all apps stop"));
        assertTrue(book().allowed("com.google.android.gms", Net.WIFI));
        app.press(app.text(R.string.helper_ask_block));
        assertFalse(book().allowed("com.google.android.gms", Net.WIFI));
        app.press(app.text(R.string.app_works_fully));
        // "Works fully" allows every Net value, not only Wi-Fi, and adds the package to the at-sea
        // app list.
        for (Net net : Net.values()) assertTrue(book().allowed("com.google.android.gms", net));
        assertTrue(book().getAtSeaApps().contains("com.google.android.gms"));
    }

    @Test
    public void theGroupAndAppSwitchesTakeEffect() {
        App app = apps().press("Social media");
        // Switches are pressed by their "net-" tags; index 1 picks WhatsApp's own switch where the
        // group's comes first, and index 0 acts on the group.
        app.press("net-" + app.text(R.string.screen_on_title));
        assertTrue(book().groupScreenOn("social"));
        app.press("net-" + app.text(R.string.in_use_title), 1);
        assertTrue(book().appOnlyInUse("com.whatsapp"));
        app.press("net-" + app.text(R.string.priority_title));
        assertTrue(book().getPriority().contains("com.whatsapp"));
        app.press("net-" + app.text(R.string.route_title), 1);
        assertEquals(RuleBook.ROUTE_DIRECT, book().routeOf("com.whatsapp"));
        // Outside the VPN asks first (no PIN is set, so the admin pass is open).
        app.press("net-" + app.text(R.string.outside_title));
        assertTrue(app.shows(R.string.outside_ask_body));
        app.press(app.text(R.string.outside_ask_yes));
        assertTrue(Settings.INSTANCE.outsideApps(app.activity).contains("com.whatsapp"));
    }

    @Test
    public void aDataCapOfZeroIsRefusedAndAGroupCapIsSaved() {
        App app = apps().press("Social media");
        app.press(app.text(R.string.cap_set));
        app.type(app.text(R.string.cap_mb), "0");
        app.press(app.text(R.string.save));
        assertTrue(app.shows(R.string.voucher_bad));
        assertTrue(book().getCaps().isEmpty());
        app.type(app.text(R.string.cap_mb), "50");
        app.press(app.text(R.string.cap_per_month));
        app.press(app.text(R.string.save));
        assertEquals(new Cap(50, true), book().getCaps().get(RuleBook.Companion.groupCapKey("social")));
    }

    @Test
    public void selectedAppsAreBlockedTogetherAndOneIsMoved() {
        App app = apps().press("Other");
        app.press(app.text(R.string.select_apps));
        app.press(app.text(R.string.tick_all));
        app.press(app.text(R.string.block));
        // The question, then its own Block.
        app.press(app.text(R.string.block), 1);
        assertFalse(book().allowedAnywhere("org.example.wallet"));
        // TallaVik's own row comes first.
        app.press(app.text(R.string.move_group), 1);
        app.press("Banking");
        assertEquals("banking", book().groupOf("org.example.wallet"));
        // An app of another group is found and added here.
        app.press(app.text(R.string.add_apps));
        app.type(app.text(R.string.add_apps_search), "eb");
        app.press("eBay");
        // The label is looked up as the plural for quantity 1, matching the button's text with one
        // app ticked.
        app.press(app.activity.getResources().getQuantityString(R.plurals.add_apps_do, 1, 1));
        // eBay, from the Shopping group, ends up in "other", the group this page belongs to.
        assertEquals("other", book().groupOf("com.ebay.mobile"));
    }

    @Test
    public void reviewAnswersLeaveTheQueueAndTheNewAppDefaultIsKept() {
        App app = apps();
        assertTrue(Rules.INSTANCE.getReview().getValue().containsKey("org.example.wallet"));
        app.press("Review");
        app.press(app.text(R.string.block));
        assertFalse(Rules.INSTANCE.getReview().getValue().containsKey("org.example.wallet")
                && Rules.INSTANCE.getReview().getValue().size() == 2);
        app.back();
        app.press(app.text(R.string.new_apps_title));
        // Reading the default before the second tap lets the test pass whatever value the first
        // tap left, since it checks only that one tap flips it.
        boolean before = book().getNewAppAllowed();
        app.press(app.text(R.string.new_apps_title));
        assertEquals(!before, book().getNewAppAllowed());
    }

    @Test
    public void suggestionsListUnusedApps() {
        usageAccess(RuntimeEnvironment.getApplication());
        App app = apps();
        app.press(app.text(R.string.more_suggest));
        // until waits for eBay to appear rather than asserting at once, because the usage-based
        // list fills in after the page opens.
        app.until("eBay");
    }

    @Test
    public void quickStartBlocksTheTickedApps() {
        usageAccess(RuntimeEnvironment.getApplication());
        App app = apps();
        app.press(app.text(R.string.qs_card_button));
        // The tick label is built from qs_tick with the app's name, so the wait and the tap use
        // the same formatted string.
        app.until(app.text(R.string.qs_tick, "eBay"));
        app.press(app.text(R.string.qs_tick, "eBay"));
        // "Apply to" matches the apply button by its text; after it eBay must be blocked on every
        // network.
        app.press("Apply to");
        assertFalse(book().allowedAnywhere("com.ebay.mobile"));
    }

    @Test
    public void theSortPageMovesAnUnsureAppToItsBetterGroup() {
        App app = apps();
        app.press(app.text(R.string.sort_card_button));
        app.until(app.text(R.string.qs_tick, "Wallet"));
        app.press(app.text(R.string.qs_tick, "Wallet"));
        // The sort page's apply moves Wallet from the review queue's unsure group to "banking".
        app.press("sort-apply");
        assertEquals("banking", book().groupOf("org.example.wallet"));
    }

    @Test
    public void aDataHogIsStoppedFromCleanAndTheStopUndone() {
        App.install("com.netflix.mediaclient", "Netflix", 10102, 200);
        App app = App.atHealth();
        // Today's usage row gives Netflix 900,000,000 in the second Bytes field, which is enough
        // for the clean page to list it as a data hog.
        UsageDb.Companion.get(app.activity).add(UsageDb.Companion.dayNumber(LocalDate.now()), 0,
                Collections.singletonMap("com.netflix.mediaclient", new Bytes(0, 900_000_000L)));
        // Goes through More to the Clean section and idles 300 ms before pressing the storage
        // entry.
        app.tap(R.string.nav_more).tap(R.string.sec_clean).idle(300);
        app.press(app.text(R.string.more_storage));
        app.until(app.text(R.string.cl_hog_cleanup));
        app.press(app.text(R.string.cl_hog_cleanup));
        assertFalse(book().allowedAnywhere("com.netflix.mediaclient"));
        assertTrue(app.shows(R.string.cl_hogs_stopped));
        app.press(app.text(R.string.cl_rules_undo));
        // The undo is stored off the main thread.
        app.until(a -> book().allowedAnywhere("com.netflix.mediaclient"));
    }

    @Test
    public void aWifiRuleIsAddedAndRemoved() {
        App app = apps();
        // Idles 600 ms after opening Wi-Fi rules so the type field exists before text is entered.
        app.press(app.text(R.string.wifi_rules_title)).idle(600);
        app.type(app.text(R.string.wifi_rules_type), "Harbour");
        app.press("wifi-add");
        // The rule is looked up by the name typed, "Harbour"; removing it makes the same lookup
        // return null.
        assertNotNull(book().wifiRule("Harbour"));
        app.press(app.text(R.string.wifi_rules_remove));
        assertNull(book().wifiRule("Harbour"));
    }

    @Test
    public void aGroupSaysWhyItsAppsWereStopped() {
        App app = apps();
        // Records one flow for WhatsApp on Wi-Fi with the reason "quiet time", stamped with the
        // current time.
        ShieldState.INSTANCE.record(new ShieldState.FlowRecord("com.whatsapp", "wifi", "1.2.3.4", 0, "quiet time", 0, 0,
                System.currentTimeMillis()));
        app.press("Social media");
        // The group page lists each stopped app as "package: reason", here "com.whatsapp: quiet
        // time".
        assertTrue(app.texts().toString(), app.shows("com.whatsapp: quiet time"));
    }
}
