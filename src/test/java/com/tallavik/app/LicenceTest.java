package com.tallavik.app;

import static com.tallavik.app.SafetyTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import com.tallavik.app.shield.Licence;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.Updates;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Licence care, code entry, the request form, the trial and its gates, updates. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private static final long DAY_MS = 86_400_000L;

    @Test
    public void trialShowsItsDaysAndATypedCodeIsRefused() {
        App app = section("Settings");
        app.press(app.text(R.string.more_licence));
        String left = app.activity.getResources().getQuantityString(R.plurals.trial_left, 14, 14);
        app.until(left);
        // Empty and whitespace-only codes are refused before the core is asked.
        String label = app.text(R.string.lic_code_label);
        app.press(app.text(R.string.lic_add));
        app.until("Paste the licence code first.");
        app.type(label, " \n\t ");
        app.press(app.text(R.string.lic_add));
        app.until("Paste the licence code first.");
        // A code is sent to the core, which refuses it; nothing is stored and the trial stays.
        app.type(label, "TV1-AAAA-BBBB-CCCC");
        app.press(app.text(R.string.lic_add));
        app.until("Licence codes cannot be checked in this build.");
        assertEquals("", Settings.INSTANCE.licence(app.activity));
        assertFalse(Licence.INSTANCE.getState().getValue().getPremium());
        assertTrue(app.shows(left));

        // The request form builds its mail to sales.
        app.press(app.text(R.string.lic_contact));
        app.press("lic-apply");
        app.type(app.text(R.string.apply_name), "Asha Nair");
        app.type(app.text(R.string.apply_email), "asha@example.org");
        app.press(app.text(R.string.apply_plan_year));
        app.type(app.text(R.string.apply_devices), "2");
        app.press(app.text(R.string.apply_mail));
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:sales@licence.example"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Asha Nair") && body.contains(app.text(R.string.apply_plan_year)));
    }

    @Test
    public void insideTheTrialPremiumPartsAreOpenAndCareKeepsTheTrial() {
        App app = section("Safety").tap(R.string.cyber_lessons_title);
        app.until("lesson-passwords");
        assertFalse(app.shows("premium-gate"));
        Context context = app.activity;
        long start = Settings.INSTANCE.trialStart(context);
        Settings.INSTANCE.setVpnOn(context, true);
        Licence.INSTANCE.care(context);
        // Not paid: the VPN goes off; the trial is kept as it was.
        assertFalse(Settings.INSTANCE.vpnOn(context));
        assertEquals(start, Settings.INSTANCE.trialStart(context));
        assertEquals(14, Licence.INSTANCE.trialLeft(context, System.currentTimeMillis()));
        assertTrue(Licence.INSTANCE.extras(context));
    }

    @Test
    public void gatesShowOnceTheTrialStartIsOlderThan14Days() {
        Settings.INSTANCE.setTrialStart(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 15 * DAY_MS);
        App app = section("Safety").tap(R.string.cyber_lessons_title);
        // The page stays closed after the licence check has answered.
        long answered = System.currentTimeMillis() + 1500;
        app.until(a -> System.currentTimeMillis() > answered);
        assertTrue(app.shows("premium-gate"));
        assertFalse(app.shows("lesson-passwords"));
        // The gate leads to the licence page.
        app.press(app.text(R.string.premium_enter));
        app.until(app.text(R.string.lic_code_label));
    }

    @Test
    public void updateCheckIsOfflineAndDownloadAndInstallFailSafely() {
        App app = section("Settings");
        app.press(app.text(R.string.more_updates));
        app.press("Check for updates");
        app.until(a -> Updates.INSTANCE.getState().getValue().getStep() == Updates.Step.Offline);
        app.until("updateCard");
        // Nothing to fetch from: the download stops, the page offers a retry, and install finds no file.
        Context context = app.activity;
        Updates.INSTANCE.download(context, true);
        app.until(app.text(R.string.update_stopped));
        app.press(app.text(R.string.update_download_retry));
        app.until(a -> Updates.INSTANCE.getState().getValue().getStep() == Updates.Step.Stopped);
        Updates.INSTANCE.install(context, false);
        assertEquals(Updates.Step.Stopped, Updates.INSTANCE.getState().getValue().getStep());

        // The auto-update switch is stored; a night's run is due before five, once a night.
        java.util.Calendar three = java.util.Calendar.getInstance();
        three.set(java.util.Calendar.HOUR_OF_DAY, 3);
        long night = three.getTimeInMillis();
        app.press(app.text(R.string.update_auto_title));
        assertFalse(Settings.INSTANCE.autoUpdate(context));
        assertFalse(Updates.INSTANCE.nightDue(context, night));
        app.press(app.text(R.string.update_auto_title));
        assertTrue(Settings.INSTANCE.autoUpdate(context));
        assertTrue(Updates.INSTANCE.nightDue(context, night));
        Updates.INSTANCE.nightUpdate(context, night);
        assertFalse(Updates.INSTANCE.nightDue(context, night));
    }
}
