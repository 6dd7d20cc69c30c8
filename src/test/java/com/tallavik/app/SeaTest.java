package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.tallavik.app.rules.Holds;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.shield.Lock;
import com.tallavik.app.shield.Modes;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.usage.Bytes;
import com.tallavik.app.usage.UsageDb;
import com.tallavik.app.usage.UsageMeter;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Sea section's pages (at sea, data saving, price of data) and the holds they set. */
@RunWith(RobolectricTestRunner.class)
public class SeaTest {
    private static final Settings S = Settings.INSTANCE;

    /** Health, then More, the Sea section with every page shown, and [page]. */
    static App open(String section, int page) {
        App app = App.atHealth();
        app.tap(R.string.nav_more).tap(section);
        if (!app.shows(page)) app.tap("simple-view");
        return app.tap(page);
    }

    /** Brings the node showing [text] into view (the page scrolls as a finger would), then taps it. */
    static App reach(App app, String text) {
        for (int i = 0; i < 20; i++) {
            SemanticsNode node = app.scene().find(text);
            assertNotNull(text + " not on screen: " + app.texts(), node);
            float y = top(node) + 8;
            float bottom = app.scene().nodes().get(0).getBoundsInRoot().getBottom() - 90;
                if (y > 0 && y < bottom) return app.tap(text);
            for (SemanticsNode n = node.getParent(); n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                    n.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, y - bottom / 2);
                    break;
                }
            }
            app.idle(600); // the scroll animates; a tap before it settles lands elsewhere
        }
        SemanticsNode node = app.scene().find(text);
        throw new AssertionError(text + " never came into view: " + node.getBoundsInRoot() + " root " + app.scene().nodes().get(0).getBoundsInRoot());
    }

    /** The node's top in the root, unclipped (Offset is a packed long behind a mangled getter). */
    static float top(SemanticsNode node) {
        try {
            for (java.lang.reflect.Method m : SemanticsNode.class.getMethods()) {
                if (m.getName().startsWith("getPositionInRoot")) return Float.intBitsToFloat((int) (long) (Long) m.invoke(node));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no positionInRoot");
    }

    /** Flips the switch a card's title describes (SwitchCard gives its switch the title). */
    static App flip(App app, String title) {
        for (SemanticsNode n : app.scene().nodes()) {
            List<String> said = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            if (said != null && said.contains(title)) {
                assertTrue(title + " is locked", !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
                ((Function0<?>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                return app.idle(100);
            }
        }
        throw new AssertionError("no switch for " + title + ": " + app.texts());
    }

    static boolean locked(App app, String title) {
        for (SemanticsNode n : app.scene().nodes()) {
            List<String> said = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            if (said != null && said.contains(title)) return n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
        }
        throw new AssertionError("no switch for " + title);
    }

    static Holds.Input holds(RuleBook book, Context c, boolean burst, Map<String, Long> used) {
        return new Holds.Input(book, Collections.emptySet(), Collections.emptySet(), "", S.atSea(c), false,
                S.messagingOnly(c), S.messagingApps(c), S.updateShield(c), false, burst, S.blockAll(c), used, used,
                0, false, false, false, false, false);
    }

    /** At sea is premium to turn on (locked in the trial, as its auto modes), always off; the kept groups. */
    @Test
    public void atSeaKeepsTheChosenGroupsAndTurnsOffWithoutALicence() {
        App app = open("Sea", R.string.more_sea);
        Context c = app.activity;
        String atSea = app.text(R.string.at_sea_line);
        assertTrue(app.shows(R.string.premium_body));
        assertTrue(locked(app, atSea));
        assertTrue(locked(app, app.text(R.string.auto_sea_metered_title)));

        reach(app, "Banking");
        RuleBook book = Rules.INSTANCE.getBook().getValue();
        assertTrue(book.getAtSeaGroups().contains("banking"));
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.at_sea_group_added, "Banking")));

        // On from before (a licence that has since ended): off needs none.
        S.setAtSea(c, true);
        app.back().tap(R.string.more_sea);
        assertFalse(locked(app, atSea));
        flip(app, atSea);
        assertFalse(S.atSea(c));
        assertTrue(locked(app, atSea));
    }

    /** A voucher is set (a bad size refused), matched to the ship's figure and removed; block all and allow again. */
    @Test
    public void voucherAndBlockEverything() throws Exception {
        App app = open("Sea", R.string.more_sea);
        Context c = app.activity;
        reach(app, app.text(R.string.voucher_start));
        app.type(app.text(R.string.voucher_size), "ten").tap(R.string.voucher_start);
        assertTrue(app.shows(R.string.voucher_bad));
        assertEquals(0L, S.voucherMb(c));
        app.type(app.text(R.string.voucher_size), "100").tap(R.string.voucher_start);
        assertEquals(100L, S.voucherMb(c));
        assertTrue(app.shows(R.string.voucher_set));

        // 20 MB counted at the factor 1000; the ship says 30 MB: counted traffic is worth 1.5 times as much.
        S.addVoucherUsed(c, 20L << 20);
        app.back().tap(R.string.more_sea);
        reach(app, app.text(R.string.match_apply));
        app.type(app.text(R.string.match_ship_mb), "30").tap(R.string.match_apply);
        assertEquals(1500L, S.voucherFactorPermille(c));
        app.type(app.text(R.string.match_ship_mb), "1000").tap(R.string.match_apply);
        assertTrue(app.shows(R.string.match_bad));
        assertEquals(1500L, S.voucherFactorPermille(c));
        // Home's gauge at sea: used and left, as the voucher counts bytes.
        S.setAtSea(c, true);
        app.tap(R.string.sec_health).idle(100);
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.voucher_gauge, UsageMeter.pretty(20L << 20), UsageMeter.pretty(80L << 20))));
        S.setAtSea(c, false);
        app.tap(R.string.nav_more).tap("Sea").idle(300);
        if (!app.shows(R.string.voucher_remove)) app.tap(R.string.more_sea);
        reach(app, app.text(R.string.voucher_remove));
        assertEquals(0L, S.voucherMb(c));

        reach(app, app.text(R.string.block_everything_now));
        assertTrue(S.blockAll(c));
        JSONObject held = new JSONObject(Holds.INSTANCE.compute(holds(Rules.INSTANCE.getBook().getValue(), c, true, Collections.emptyMap())).getJson());
        assertEquals("[\"-\"]", held.getJSONArray("only").toString());
        reach(app, app.text(R.string.allow_again));
        assertFalse(S.blockAll(c));

        // The voucher notice's action, as the service takes it, and Home's banner allows again.
        Robolectric.buildService(ShieldService.class, new Intent(ShieldService.ACTION_BLOCK_ALL)).create().startCommand(0, 1);
        assertTrue(S.blockAll(c));
        app.tap(R.string.sec_health).idle(3100);
        reach(app, app.text(R.string.allow_again));
        assertFalse(S.blockAll(c));
    }

    /** With a PIN set, the Sea page's "Allow again" asks for it before block all is lifted. */
    @Test
    public void allowAgainAsksForThePin() {
        App app = open("Sea", R.string.more_sea);
        Context c = app.activity;
        reach(app, app.text(R.string.block_everything_now));
        assertTrue(Lock.INSTANCE.set(c, "2580"));
        Lock.INSTANCE.close();
        app.press(R.string.allow_again);
        assertTrue(app.texts().toString(), app.shows(R.string.ask_title));
        assertTrue(S.blockAll(c));
        // The PIN goes into the ask on top (the closed section behind it shows a PIN box of its own).
        SemanticsNode box = null;
        for (SemanticsNode n : app.scene().nodes()) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) box = n;
        box.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString("2580", Collections.emptyList()));
        app.idle(100).press(app.text(R.string.check_pin), -1);
        app.until(a -> !S.blockAll(a.activity));
    }

    /** The checklist before a voyage keeps a ticked item after the page is left, and resets. */
    @Test
    public void theChecklistKeepsItsTicksAndResets() {
        App app = open("Sea", R.string.more_sea);
        reach(app, app.text(R.string.check_vpn));
        app.back().tap(R.string.more_sea);
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.checklist_count, 1, 5)));
        reach(app, app.text(R.string.checklist_reset));
        assertTrue(app.shows(app.text(R.string.checklist_count, 0, 5)));
        assertTrue(S.checklist(app.activity).isEmpty());
    }

    /** Messaging only keeps only its apps unless a burst runs; the burst, catch-up and saving switches. */
    @Test
    public void savingPage() throws Exception {
        App app = open("Sea", R.string.more_saving);
        Context c = app.activity;
        flip(app, app.text(R.string.messaging_only_title));
        assertTrue(S.messagingOnly(c));
        RuleBook book = Rules.INSTANCE.getBook().getValue();
        JSONArray only = new JSONObject(Holds.INSTANCE.compute(holds(book, c, false, Collections.emptyMap())).getJson()).getJSONArray("only");
        assertTrue(only.toString().contains("com.whatsapp"));
        assertEquals(S.messagingApps(c).size() + Holds.INSTANCE.getESSENTIALS().size(), only.length());
        assertFalse(Holds.INSTANCE.compute(holds(book, c, true, Collections.emptyMap())).getJson().contains("only"));

        reach(app, app.text(R.string.burst_open));
        assertTrue(app.shows(R.string.burst_ask_no_price));
        long before = System.currentTimeMillis();
        app.tap(R.string.burst_start);
        assertTrue(app.shows(R.string.burst_started));
        assertTrue(S.burstUntil(c) >= before + 600_000L && S.burstUntil(c) <= System.currentTimeMillis() + 600_000L);
        assertEquals(50L << 20, S.burstBytesLeft(c));

        reach(app, app.text(R.string.catch_up_now));
        assertTrue(app.shows(R.string.catch_up_needs_wifi));
        assertEquals(0L, S.catchUpUntil(c));
        modes("wifi", true);
        app.tap(R.string.catch_up_now);
        assertTrue(app.shows(R.string.catch_up_started));
        assertTrue(S.catchUpUntil(c) >= before + ShieldService.CATCH_UP_MILLIS);

        for (int title : new int[] {R.string.slow_lane_title, R.string.update_shield_title, R.string.sat_boost_title}) {
            reach(app, app.text(title));
            flip(app, app.text(title));
        }
        assertTrue(S.slowLane(c) && S.updateShield(c) && S.satelliteBoost(c));
        app.type(app.text(R.string.slow_lane_range), "8");
        assertEquals(32, S.slowKbit(c));
        assertTrue(app.shows(R.string.sat_boost_waiting));

        // Home ends the running burst and catch-up ("end now") as the service reports them.
        modes("burstUntil", S.burstUntil(c));
        modes("catchUpUntil", S.catchUpUntil(c));
        app.tap(R.string.sec_health).idle(100);
        reach(app, app.text(R.string.end_now));
        assertEquals(app.texts().toString(), 0L, S.burstUntil(c));
        modes("burstUntil", 0L);
        app.idle(100);
        reach(app, app.text(R.string.end_now));
        assertEquals(0L, S.catchUpUntil(c));
    }

    /** A price is saved, a bad one refused, a blank one clears it; usage then shows its cost. */
    @Test
    public void priceOfDataTurnsUsageIntoCost() {
        App app = open("Sea", R.string.more_cost);
        Context c = app.activity;
        app.type(app.text(R.string.price_per_mb), "1,5").tap(R.string.save);
        assertTrue(app.shows(R.string.price_bad));
        assertEquals(0L, S.priceMilli(c));
        app.type(app.text(R.string.price_per_mb), "2.5").type(app.text(R.string.price_currency), "NOK").tap(R.string.save);
        assertTrue(app.shows(R.string.price_saved));
        assertEquals(2500L, S.priceMilli(c));
        assertEquals("NOK", S.currency(c));

        // 4 MB today costs 10 NOK on the usage view.
        UsageDb.Companion.get(c).add(UsageDb.Companion.dayNumber(LocalDate.now()), 0,
                Collections.singletonMap("com.whatsapp", new Bytes(1L << 20, 3L << 20)));
        app.tap(R.string.nav_more).tap(R.string.sec_activity).idle(500);
        assertTrue(app.texts().toString(), app.texts().toString().contains("10.00 NOK"));

        app.tap(R.string.nav_more).tap("Sea").tap(R.string.more_cost);
        app.type(app.text(R.string.price_per_mb), " ").tap(R.string.save);
        assertTrue(app.shows(R.string.price_cleared));
        assertEquals(0L, S.priceMilli(c));
    }

    /** An app is kept on at sea from its group page (no licence needed for the list); the Sea page lists it. */
    @Test
    public void anAppIsKeptOnAtSeaFromItsGroupPage() {
        App.install("com.whatsapp", "WhatsApp", 10101, 200);
        App app = App.atHealth();
        app.tab(R.string.sec_apps).until("Social media").press("Social media");
        app.press("net-" + app.text(R.string.at_sea_app_title));
        assertTrue(Rules.INSTANCE.getBook().getValue().getAtSeaApps().contains("com.whatsapp"));
        assertTrue(app.shows(app.text(R.string.at_sea_group_added, "WhatsApp")));
        app.tap(R.string.nav_more).tap("Sea").tap(R.string.more_sea);
        assertTrue(app.shows(app.text(R.string.at_sea_apps_count) + ": 1") && app.shows("com.whatsapp"));
    }

    /** The Activity page's live card sets the heavy-use threshold (no PIN set, so the admin pass is open). */
    @Test
    public void theHeavyUseThresholdIsSetOnTheActivityPage() {
        App app = App.atHealth();
        ShieldState.INSTANCE.set(ShieldState.Status.On, "");
        app.tap(R.string.nav_more).tap(R.string.sec_activity).until(app.text(R.string.heavy_title));
        app.press(app.text(R.string.heavy_mb, 250));
        assertEquals(250, S.heavyMb(app.activity));
    }

    /** Sets one field of the modes record, as the service does when it reports them. */
    static void modes(String field, Object value) {
        Modes.INSTANCE.update(m -> {
            try {
                Modes.Snapshot copy = m.copy(m.getTunnel(), m.getTunnelWeb(), m.getTunnelWait(), m.getBoost(), m.getBoostCarried(),
                        m.getSecureApp(), m.getPriorityOpen(), m.getCappedApps(), m.getCappedGroups(), m.getBurstUntil(),
                        m.getBurstBytesLeft(), m.getCatchUpUntil(), m.getMetered(), m.getWifi(), m.getSignInNeeded(),
                        m.getIsolating(), m.getNetworkTrusted(), m.getUsageAccessMissing(), m.getAutoSea(), m.getQuietUntil(),
                        m.getPausedUntil(), m.getQuietSpent(), m.getQuietUsedMin(), m.getQuietExtraUntil(), m.getStudyUntil(),
                        m.getStudyBreakUntil(), m.getPrivateDns(), m.getFrontAppBlind());
                java.lang.reflect.Field f = Modes.Snapshot.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(copy, value);
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }
}
