/*
 * Tests send intents to the running app and check which page opens: open= extras, shared and
 * processed text, enrol links and the TOGGLE action sent by the home screen widget, and the Quick
 * Settings tile following ShieldState. Nav's target and link flows and ShieldState are shared
 * across tests, so @After resets each of them and turns the shield off. Pages that load in the
 * background are awaited with opens, which idles in 100 ms steps until the text shows.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.service.quicksettings.Tile;
import android.view.View;
import android.widget.TextView;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.shield.ShieldTile;
import com.tallavik.app.shield.ShieldWidget;
import com.tallavik.app.ui.Nav;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Notice, share, enrol and toggle intents open their pages; the widget and tile. */
@RunWith(RobolectricTestRunner.class)
public class IntentsTest {
    @After
    @SuppressWarnings("unchecked")
    public void dropLinks() {
        ((MutableStateFlow<Object>) (Object) Nav.target).setValue(null);
        ((MutableStateFlow<Object>) (Object) Nav.inviteLink).setValue("");
        ((MutableStateFlow<Object>) (Object) Nav.linkText).setValue("");
        ((MutableStateFlow<Object>) (Object) ShieldState.INSTANCE.getToggleAsked()).setValue(false);
        ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
    }

    /** Waits up to 5 s for a page that loads in the background to show [string]. */
    private static boolean opens(App app, int string) {
        // At most 50 steps of 100 ms, about 5 s; the final check is returned so a page that shows
        // on the last step still counts.
        for (int i = 0; i < 50 && !app.shows(string); i++) app.idle(100);
        return app.shows(string);
    }

    @Test
    public void theOpenExtraOpensItsPageAndAnUnknownOneNothing() {
        App app = App.atHealth();
        app.send(App.intent("open=review")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.review_title));
        app.send(App.intent("open=licence")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.more_licence));
        app.send(App.intent("open=usage")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.sec_activity_sub));
        app.send(App.intent("open=week")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.week_note));
        app.send(App.intent("open=sign_in")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.sign_in_title));
        // Closed, the same link opens the page again.
        app.press("Close");
        assertFalse(app.shows(R.string.sign_in_title));
        app.send(App.intent("open=sign_in")).idle(300);
        assertTrue(app.texts().toString(), opens(app, R.string.sign_in_title));
        String before = app.texts().toString();
        app.send(App.intent("open=elsewhere")).idle(300);
        // An unknown open value changes nothing: the whole list of texts matches the one taken
        // before.
        assertEquals(before, app.texts().toString());
    }

    @Test
    public void sharedTextOpensTheLinkPageAndAnEnrolLinkTheVpnPage() {
        App app = App.atHealth();
        // Both shared text and processed text open the link page and show the text as sent.
        app.send(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "see https://example.org/a")).idle(300);
        assertTrue(app.texts().toString(), app.shows("see https://example.org/a"));
        app.send(new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "https://example.org/b")).idle(300);
        assertTrue(app.texts().toString(), app.shows("https://example.org/b"));
        app.send(new Intent(Intent.ACTION_VIEW, Uri.parse("tallavik://enrol/abc"))).idle(300);
        assertTrue(app.texts().toString(), app.shows("tallavik://enrol/abc"));
    }

    @Test
    public void theWidgetSendsToggleWhichShowsHealthAndAsksToTurnOn() {
        App app = App.atHealth();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app.activity));
        View widget = widgets.getViewFor(widgets.createWidget(ShieldWidget.class, R.layout.widget_shield));
        // A new widget reads tile_off because protection is off.
        assertEquals(app.text(R.string.tile_off), ((TextView) widget.findViewById(R.id.widget_text)).getText().toString());
        widget.findViewById(R.id.widget_root).performClick();
        // The widget's click starts an activity from the application with the TOGGLE action; the
        // test takes that intent and delivers it to the app.
        Intent toggle = shadowOf(app.activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tallavik.app.action.TOGGLE", toggle.getAction());

        app.tap("nav-More").tap(R.string.sec_settings);
        app.send(toggle).idle(300);
        // Sent from Settings, the toggle brings back the page with the self-check entry.
        assertTrue(app.texts().toString(), app.shows(R.string.more_check));
        // Protection is off, so the toggle turns it on: first the notices permission is asked.
        assertNotNull(shadowOf(app.activity).getLastRequestedPermission());
        // The request is used once: the other sections open again.
        app.tap("nav-Family").idle(300);
        // Family opening normally shows the toggle request was used once and no longer pulls the
        // app back.
        assertTrue(app.texts().toString(), app.shows(R.string.more_quiet));
    }

    @Test
    public void theTileShowsTheShieldsState() {
        ShieldTile tile = Robolectric.setupService(ShieldTile.class);
        // The tile reads ShieldState each time onStartListening is called: inactive while off,
        // active after the state is set On.
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        ShieldState.INSTANCE.set(ShieldState.Status.On, "");
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
    }
}
