/*
 * Starts the shield service with VPN consent already given, then drives the Safety page and checks
 * each switch through the engine session the service exposes. A Wi-Fi network is handed straight
 * to the network callback the service registered, and a banking app is installed, put in the
 * banking group and reported as the foreground app through usage events. Each toggle is followed
 * by a poll on the session, because changes reach the engine after the tap. Trusting the Wi-Fi
 * must lift isolation without clearing the stored setting, and stopping trust must bring it back.
 */
package com.tallavik.app.vpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;
import com.tallavik.app.App;
import com.tallavik.app.R;
import com.tallavik.app.rules.Holds;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.shield.Modes;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShadowVpnBuilder;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.mobile.Engines;
import com.tallavik.mobile.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowVpnService;

/** The Safety page's switches reach the running session; trusting this Wi-Fi stops its isolation until trust is taken back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class SafetySessionTest {
    @Test
    public void theSwitchesReachTheSessionAndTrustStopsIsolation() {
        App app = App.atHealth();
        Context context = app.activity;
        // A null prepare result makes VpnService.prepare report that no consent dialog is needed,
        // so ACTION_START can bring up the tunnel without any user step.
        ShadowVpnService.setPrepareResult(null);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
            new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        // Read once after the start command; every later check queries this same session through
        // Engines.
        Session session = ShieldService.Companion.getSession();
        // The phone joins a Wi-Fi.
        ConnectivityManager.NetworkCallback watcher =
            shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // The capabilities carry Wi-Fi transport and not-metered, so the service sees an unmetered
        // Wi-Fi and the trust button has a network to act on.
        watcher.onCapabilitiesChanged(ShadowNetwork.newInstance(9), wifi);
        // A banking app is open.
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.example.bank";
        bank.applicationInfo = new ApplicationInfo();
        bank.applicationInfo.packageName = bank.packageName;
        bank.applicationInfo.uid = 10125;
        shadowOf(context.getPackageManager()).installPackage(bank);
        // Marks the app and moves it into the banking group, which the secure hold is checked
        // against below.
        Rules.INSTANCE.change(context, "", book -> book.setApp("com.example.bank", true).moveApp("com.example.bank", "banking"));
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Usage access is granted first so the service may read this resumed event, which makes
        // the bank the app in front.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
            .setPackage("com.example.bank").setTimeStamp(System.currentTimeMillis() - 1000)
            .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());

        app.tap(R.string.sec_privacy_short);
        app.tap(R.string.more_safety);
        VpnTest.toggleAfter(app, app.text(R.string.hidden_dns_title));
        // Polls until the engine reflects the switch, since the click only changes the page and
        // settings directly.
        app.until(a -> Engines.hiddenDns(session));
        VpnTest.toggleAfter(app, app.text(R.string.isolate_title));
        app.until(a -> Engines.isolation(session) && Modes.INSTANCE.getState().getValue().getIsolating());
        VpnTest.toggleAfter(app, app.text(R.string.secure_title));
        app.until(a -> Engines.holds(session).contains(Holds.SECURE));
        // The secure hold also names the foreground banking app, not only the SECURE marker.
        assertTrue(Engines.holds(session).contains("com.example.bank"));
        VpnTest.toggleAfter(app, app.text(R.string.auto_switch_title));
        // Only the stored setting is checked here; one click leaves auto switching off.
        assertFalse(Settings.INSTANCE.autoSwitch(context));

        // Trusting this Wi-Fi ends its isolation, the setting stays.
        app.tap(R.string.trust_this_network);
        // With Wi-Fi present the Wi-Fi-only warning must not appear.
        assertFalse(app.shows(R.string.trust_needs_wifi));
        app.until(a -> !Engines.isolation(session) && Modes.INSTANCE.getState().getValue().getNetworkTrusted());
        // Trust overrides isolation for this network only; the isolate setting itself stays on.
        assertTrue(Settings.INSTANCE.isolate(context));
        // The page says the Wi-Fi is trusted; stop trusting brings its isolation back.
        app.until(app.text(R.string.network_trusted));
        app.tap(R.string.stop_trusting);
        app.until(a -> Engines.isolation(session) && app.shows(R.string.trust_this_network));
        assertTrue(app.shows(R.string.trust_removed));
        // Stops the tunnel through ACTION_STOP and destroys the service, ending the session this
        // test started.
        service.withIntent(new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_STOP)).startCommand(0, 2).destroy();
    }
}
