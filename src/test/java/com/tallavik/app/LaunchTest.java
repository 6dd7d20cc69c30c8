/*
 * Robolectric tests of the first launch: a fresh start shows the welcome page, and the setup steps
 * lead to Health. The setup test answers Android's VPN consent, checks that the shield service is
 * asked to start, then picks the strict preset and checks that the rule book's groups match that
 * preset applied to the book read before the step.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** The first launch shows the welcome, and Start leads through the setup steps to Health. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void aFirstLaunchShowsTheWelcomeAndSetupLeadsToHealth() {
        App app = App.start();
        assertTrue(app.shows(R.string.welcome_title));
        app = App.atHealth();
        assertTrue(app.texts().toString(), app.shows(R.string.sec_health));
    }

    @Test
    public void setupTurnsProtectionOnAndWritesTheChosenRuleStyle() {
        App app = App.start().tap(R.string.welcome_start);
        // Android asks for VPN consent; the person allows it, and the shield starts.
        app.tap("setup-on");
        // Tapping setup-on starts the consent activity for a result; taking that request lets the
        // test answer it as the person would.
        ShadowActivity.IntentForResult asked = shadowOf(app.activity).getNextStartedActivityForResult();
        // A null prepare result makes VpnService.prepare report consent as already given, so the
        // app goes on to start the service.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        app.idle(100);
        Intent started = shadowOf(app.activity.getApplication()).getNextStartedService();
        ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
        assertEquals(ShieldService.ACTION_START, started.getAction());

        app.tap(R.string.setup_next).tap(R.string.preset_strict);
        // The book before the preset is the input that ProfileDoc.preset is applied to in the
        // final check.
        RuleBook before = (RuleBook) Rules.INSTANCE.getBook().getValue();
        app.tap(R.string.setup_preset);
        // The preset is written in the background, then the next step shows.
        for (int i = 0; i < 50 && !app.shows(app.text(R.string.setup_step, 3, 4)); i++) app.idle(100);
        // The loop gives up after 50 idles of 100 ms, about five seconds; this assertion then
        // reports the texts shown.
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.setup_step, 3, 4)));
        RuleBook after = (RuleBook) Rules.INSTANCE.getBook().getValue();
        assertEquals(ProfileDoc.INSTANCE.preset(before, "strict").getGroups(), after.getGroups());
    }
}
