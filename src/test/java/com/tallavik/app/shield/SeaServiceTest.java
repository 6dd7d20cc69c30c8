package com.tallavik.app.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.tallavik.app.R;
import com.tallavik.app.rules.Rules;
import com.tallavik.mobile.Engines;
import com.tallavik.mobile.Session;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;

/** The engine's sea flag and kept apps, and the voucher counted from usage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class SeaServiceTest {
    private static final long MB = 1L << 20;
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<ShieldService> service;

    @After
    public void stop() {
        service.withIntent(new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_STOP)).startCommand(0, 9).destroy();
        ShadowVpnService.reset();
    }

    @Test
    public void atSeaKeepsTheChosenAppsUntilTheLicenceCareAndTheVoucherCountsUsage() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        Settings.INSTANCE.setAtSea(context, true); // on from before: a licence that has since ended
        Settings.INSTANCE.setVoucher(context, 100);
        service = Robolectric.buildService(ShieldService.class,
                new Intent(context, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        Session session = ShieldService.Companion.getSession();
        assertTrue(Rules.INSTANCE.change(context, "", book -> book.setAtSeaApp("com.example.chat", true)));

        // The engine is at sea and its rules keep only the chosen app on.
        assertTrue(Engines.atSea(session));
        assertEquals("[\"com.example.chat\"]", new JSONObject(Engines.rules(session)).getJSONObject("atSea").getJSONArray("allowApps").toString());
        // 30 MB pass at sea and are counted off the voucher at the next save; then the licence
        // care (no paid licence) turns at sea off, and the engine is told.
        Engines.passed(session, "com.example.chat", 10 * MB, 20 * MB);
        assertTrue(ShieldServiceTest.within(8000, () -> Settings.INSTANCE.voucherUsed(context) == 30 * MB));
        assertEquals(0, Settings.INSTANCE.voucherAlert(context));
        assertTrue(ShieldServiceTest.within(4000, () -> !Engines.atSea(session)));
        assertFalse(Settings.INSTANCE.atSea(context));

        // On Wi-Fi the voucher still counts: 80 MB more passes it, and the notice offers to block everything.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next()
                .onCapabilitiesChanged(ShadowNetwork.newInstance(9), wifi);
        Engines.passed(session, "com.example.chat", 20 * MB, 60 * MB);
        NotificationManager notices = context.getSystemService(NotificationManager.class);
        assertTrue(ShieldServiceTest.within(8000, () -> shadowOf(notices).getNotification(Notices.ID_VOUCHER) != null));
        assertEquals(110 * MB, Settings.INSTANCE.voucherUsed(context));
        assertEquals(100, Settings.INSTANCE.voucherAlert(context));
        Notification told = shadowOf(notices).getNotification(Notices.ID_VOUCHER);
        assertEquals(context.getString(R.string.voucher_used_up), String.valueOf(told.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(context.getString(R.string.block_everything_now), told.actions[0].title.toString());
    }
}
