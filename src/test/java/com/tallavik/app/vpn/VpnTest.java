package com.tallavik.app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.tallavik.app.App;
import com.tallavik.app.R;
import com.tallavik.app.shield.Fleet;
import com.tallavik.app.shield.Modes;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShadowVpnBuilder;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.ui.Nav;
import com.tallavik.mobile.Mobile;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** The VPN gates, invites and enrolment, servers, move, forget, key care, safety, sign-in, speed, speed order. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private static final String PROFILE =
        "{\"name\":\"phone\",\"privateKey\":\"a2V5\",\"endpoints\":[\"a.example:51820\",\"b.example:51820\"]}";

    /** The first switch after the node showing [text] (switches carry no text of their own). */
    static SemanticsNode switchAfter(App app, String text) {
        List<SemanticsNode> nodes = app.scene().nodes();
        int i = 0;
        while (!app.scene().textOf(nodes.get(i)).contains(text)) i++;
        while (!nodes.get(i).getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) i++;
        return nodes.get(i);
    }

    /** Clicks the first switch after [text]; a disabled one takes no taps. */
    public static void toggleAfter(App app, String text) {
        SemanticsNode node = switchAfter(app, text);
        assertFalse(text + " is disabled", node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        app.idle(300);
    }

    /** The VPN, modes and links are process state: leave none of it to the next test. */
    @After
    public void forgetTheVpn() {
        Vpn.INSTANCE.forget(RuntimeEnvironment.getApplication());
        Modes.INSTANCE.reset();
        ((unnamed.gk2) Nav.target).j(null);
        ((unnamed.gk2) Nav.inviteLink).j("");
    }

    @Test
    public void gatesInviteEnrolmentServersMoveAndForget() throws Exception {
        App app = App.atHealth();
        Context context = app.activity;
        // Without a licence the VPN switch stops at the premium gate's dialog.
        toggleAfter(app, app.text(R.string.vpn_line));
        assertTrue(app.shows(R.string.premium_body));
        assertFalse(Settings.INSTANCE.vpnOn(context));
        app.tap(android.R.string.cancel);

        // An opened invite link fills the VPN page; enrolment runs until the server is unreachable.
        String invite = "tallavik://enrol#"
            + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"endpoint\":\"vpn.example:51820\"}".getBytes())
            + ".pin";
        app.send(new Intent(Intent.ACTION_VIEW, Uri.parse(invite)));
        assertTrue(app.texts().toString(), app.shows(invite));
        app.tap(R.string.consent_agree);
        app.until("Cannot reach the server");
        assertNull(Sealed.read(context, "vpn_profile"));
        assertNotNull("the device key is kept for a retry", Sealed.read(context, "vpn_pending"));
        // A malformed link is refused by the invite check.
        app.type(app.text(R.string.invite_link), "tallavik://enrol#zzz");
        app.tap(R.string.consent_agree);
        app.until("damaged or incomplete");
        // The camera stand-in has no camera: the scanner offers pasting instead.
        app.tap(R.string.scan_qr);
        app.tap(R.string.scan_with_paste);
        // The public server list cannot be fetched.
        app.tap(R.string.join_fetching);
        app.until(app.text(R.string.update_offline));

        // A stored profile lists its servers; the probe reports no answer; another server is chosen.
        Sealed.write(context, "vpn_profile", PROFILE);
        Vpn.INSTANCE.load(context);
        app.idle(300);
        assertTrue(app.shows("b.example:51820"));
        app.tap(R.string.servers_check);
        app.until(app.text(R.string.server_no_answer));
        app.tap(R.string.use_this_server);
        assertEquals("b.example:51820", Settings.INSTANCE.server(context));
        // The link test finds no session to measure the round trip through.
        app.press(app.text(R.string.link_test));
        app.until(app.text(R.string.selftest_server_no));

        // A move link is made from the profile.
        app.tap(R.string.move_phone_title);
        String move = app.texts().stream().filter(t -> t.startsWith("tallavik://move#")).findFirst().orElse(null);
        assertNotNull(app.texts().toString(), move);

        // Forget removes the profile.
        app.tap(R.string.vpn_forget);
        app.press(app.text(R.string.vpn_forget), -1);
        app.until(app.text(R.string.vpn_not_added));
        assertNull(Sealed.read(context, "vpn_profile"));

        // The move link is adopted by a phone without a profile.
        app.type(app.text(R.string.invite_link), move);
        app.tap(R.string.consent_agree);
        app.until(app.text(R.string.enrol_done));
        assertTrue(Vpn.INSTANCE.getState().getValue().getEnrolled());
        assertEquals(new JSONObject(PROFILE).toString(), new JSONObject(Sealed.read(context, "vpn_profile")).toString());
    }

    /** Key care swaps to the other key once the ping is old, then forgets the old one. */
    @Test
    public void keyCareSwapsThenSettles() throws Exception {
        App app = App.start();
        Context context = app.activity;
        Sealed.write(context, "vpn_profile", new JSONObject(PROFILE).put("otherKey", "bmV3").put("otherIsNew", true)
            .put("rotated", System.currentTimeMillis() / 1000).toString());
        Vpn.INSTANCE.load(context);
        Vpn.INSTANCE.keyCare(context, false, 100_000L, 120_000L);
        assertEquals("a pinged link keeps its key", "a2V5", new JSONObject(Sealed.read(context, "vpn_profile")).getString("privateKey"));
        Vpn.INSTANCE.keyCare(context, false, 0L, 120_000L);
        JSONObject swapped = new JSONObject(Sealed.read(context, "vpn_profile"));
        assertEquals("bmV3", swapped.getString("privateKey"));
        assertFalse(swapped.getBoolean("otherIsNew"));
        Vpn.INSTANCE.keyCare(context, true, 0L, System.currentTimeMillis());
        assertFalse("settled: the old key is forgotten", new JSONObject(Sealed.read(context, "vpn_profile")).has("otherKey"));
    }

    /** Safety switches are stored; auto VPN is locked without a licence; sign-in opens; the speed test asks first; wait words. */
    @Test
    public void safetySignInAndSpeed() throws Exception {
        App app = App.atHealth();
        Context context = app.activity;
        app.tap(R.string.sec_privacy_short);
        app.tap(R.string.more_safety);
        toggleAfter(app, app.text(R.string.hidden_dns_title));
        assertTrue(Settings.INSTANCE.hiddenDns(context));
        toggleAfter(app, app.text(R.string.secure_title));
        assertTrue(Settings.INSTANCE.secureSession(context));
        assertTrue("auto VPN needs the VPN licence",
            switchAfter(app, app.text(R.string.auto_vpn_title)).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        app.tap(R.string.trust_this_network);
        assertTrue(app.shows(R.string.trust_needs_wifi));

        // The sign-in notice's intent opens the sign-in page.
        app.send(App.intent("open=sign_in"));
        assertTrue(app.shows(R.string.sign_in_title));
        app.tap(R.string.sign_in_close);
        assertFalse(app.shows(R.string.sign_in_title));

        // With the tunnel down the test is refused; with it up it asks first, then reports.
        app.tap(R.string.sec_privacy_short).idle(1000);
        toggleAfter(app, app.text(R.string.simple_title));
        app.tap(R.string.more_speed);
        app.tap(R.string.speed_start);
        assertTrue(app.shows(R.string.speed_need_vpn));
        Settings.INSTANCE.setVpnOn(context, true);
        Modes.Snapshot up = new Modes.Snapshot();
        Field tunnel = Modes.Snapshot.class.getDeclaredField("tunnel");
        tunnel.setAccessible(true);
        tunnel.set(up, Modes.Tunnel.Connected);
        Modes.INSTANCE.update(old -> up);
        app.idle(200).tap(R.string.speed_start);
        assertTrue(app.shows(app.text(R.string.speed_ask, app.text(R.string.speed_no_price))));
        app.press(app.text(R.string.speed_start), -1);
        app.until(app.text(R.string.speed_failed));

        // While the tunnel connects, Home says what it waits for.
        Modes.Snapshot waiting = new Modes.Snapshot();
        tunnel.set(waiting, Modes.Tunnel.Connecting);
        Field words = Modes.Snapshot.class.getDeclaredField("tunnelWait");
        words.setAccessible(true);
        words.set(waiting, LinkWait.Words.NoNetwork);
        Modes.INSTANCE.update(old -> waiting);
        app.tap(R.string.sec_health_short).idle(1000);
        assertTrue(app.shows(R.string.vpn_connecting));
        assertTrue(app.shows(R.string.vpn_wait_no_network));
        // Once the tunnel is up over the web route, Home says it is connected that way.
        Modes.Snapshot web = new Modes.Snapshot();
        tunnel.set(web, Modes.Tunnel.Connected);
        Field overWeb = Modes.Snapshot.class.getDeclaredField("tunnelWeb");
        overWeb.setAccessible(true);
        overWeb.set(web, true);
        Modes.INSTANCE.update(old -> web);
        app.idle(100);
        assertTrue(app.texts().toString(), app.shows(R.string.vpn_connected_web) && !app.shows(R.string.vpn_connecting));
    }

    /** While the shield's session runs, Home shows the live speed dial from its counters; it goes with the session. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void homeShowsTheLiveSpeedWhileTheShieldRuns() {
        App app = App.atHealth();
        assertFalse(app.shows(R.string.speed_now_title));
        ShadowVpnService.setPrepareResult(null);
        Intent start = new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_START);
        ServiceController<ShieldService> shield = Robolectric.buildService(ShieldService.class, start).create().startCommand(0, 1);
        assertNotNull(ShieldService.Companion.getSession());
        app.idle(4200);
        assertTrue(app.texts().toString(), app.shows(R.string.speed_now_title));
        // The stand-in engine moves no packets, so both ways read zero.
        assertTrue(app.texts().toString(), app.shows(Mobile.speedLine(0, 0)));
        shield.withIntent(new Intent(start).setAction(ShieldService.ACTION_STOP)).startCommand(0, 2).destroy();
        app.idle(2100);
        assertFalse(app.shows(R.string.speed_now_title));
    }

    /**
     * The speed order card needs the VPN licence, which only a paid licence gives and no test makes: an
     * enrolled phone with a known plan (stored as Fleet.takeUsage stores the server's reply) shows no card, and an
     * order finds no server and keeps the plan.
     */
    @Test
    public void theSpeedOrderWaitsForTheVpnLicence() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Sealed.write(context, "vpn_profile", PROFILE);
        String plan = "{\"order\":\"half\",\"usedMb\":850,\"planMb\":1000}";
        Settings.INSTANCE.setDataPlan(context, plan);
        App app = App.atHealth();
        app.idle(3200);
        assertTrue(Vpn.INSTANCE.getState().getValue().getEnrolled());
        assertTrue(new JSONObject(Mobile.dataPlan(plan)).getBoolean("known"));
        assertFalse(app.shows(R.string.order_note));
        assertFalse(Fleet.INSTANCE.setOrder(context, "full"));
        assertEquals(plan, Settings.INSTANCE.dataPlan(context));
    }
}
