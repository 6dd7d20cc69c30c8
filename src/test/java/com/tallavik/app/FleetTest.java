/*
 * Robolectric tests drive the Fleet settings page through the App helper and call Fleet, Settings,
 * Sealed and Mobile directly, for a phone outside any fleet, an admin and a staff phone. Each test
 * starts from the application context with Nav.target cleared, then enrols by writing a profile
 * JSON whose admin flag picks the role the page shows. Most tests have no server answering, so
 * they check the unreachable messages and what is kept on the phone anyway: the fleet key, its pin
 * and per-device exceptions. One test replaces Mobile.askOnce with FleetServer, which answers a
 * set overview and records each request, so an admin's answer can be read back and its time window
 * checked. Signed texts and the invite QR image are checked against the fleet pin and with zxing.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import androidx.compose.ui.platform.ComposeView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallavik.app.rules.ProfileDoc;
import com.tallavik.app.shield.Fleet;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.ui.Stage4Kt;
import com.tallavik.app.usage.UsageMeter;
import com.tallavik.app.vpn.Sealed;
import com.tallavik.app.vpn.Vpn;
import com.tallavik.mobile.Mobile;
import com.tallavik.mobile.Protector;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Fleet (Settings, Fleet): the page for no fleet, admin and staff; invites, publishing, answers, exceptions, reports; the desk app check. */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {
    /**
     * Exact text Fleet returns, and the page shows, when a change needs the server and gets no
     * reply; answer, revoke and the staff sync all end with it here.
     */
    private static final String UNREACHABLE = "Cannot reach the server. Nothing was changed.";
    private Application context;

    @Before
    public void fresh() {
        context = RuntimeEnvironment.getApplication();
        // Nav.target is read statically and so outlives a test; clearing it keeps a page asked for
        // earlier from opening on top of this test's page.
        com.tallavik.app.ui.Nav.target.setValue(null);
    }

    /** This phone enrolled as [profile] says (the enrolment server is out of reach here). */
    private void enrolled(String profile) {
        // Vpn.load must follow the write so its state picks up this profile; the name and the
        // admin flag in the JSON decide which role line the page shows.
        Sealed.INSTANCE.write(context, "vpn_profile", profile);
        Vpn.INSTANCE.load(context);
    }

    /** Clicks the last node showing [text]: a dialog's button over the page's own. */
    private static void confirm(App app, String text) {
        // The last match is kept, not the first, because the dialog's button repeats the page
        // button's text and comes later in nodes(); some node must show the text, or last stays
        // null and the click throws.
        androidx.compose.ui.semantics.SemanticsNode last = null;
        for (androidx.compose.ui.semantics.SemanticsNode n : app.scene().nodes())
            if (app.scene().textOf(n).equals(text)) last = n;
        // The node's OnClick semantics action is invoked directly instead of a pointer tap, and
        // the app is then idled so the click's effects show before the next check.
        last.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        app.idle(100);
    }

    /**
     * Reaches the page as a person does, from Health through More and Settings, and returns the
     * App from the last press so a test can go on with it.
     */
    private static App fleetPage() {
        App app = App.atHealth();
        app.tap("More");
        app.press(app.text(R.string.sec_settings));
        return app.press(app.text(R.string.more_fleet));
    }

    @Test
    public void aPhoneWithoutAFleetIsAskedToAddItself() {
        // No profile is written in this test, so the loaded state has no fleet and the page asks
        // to add the device first.
        Vpn.INSTANCE.load(context);
        App app = fleetPage();
        assertTrue(app.texts().toString(), app.shows(R.string.add_device_first));
    }

    @Test
    public void anAdminMakesTheFleetKeyAndIsToldWhenTheServerIsOutOfReach() {
        enrolled("{\"name\":\"Desk\",\"admin\":true}");
        App app = fleetPage();
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.fleet_role_admin, "Desk")));
        // The page reaches for the server as it opens; waiting for the offline notice proves it
        // reports the failure rather than waiting on.
        app.until(app.text(R.string.fleet_offline));

        // A pointer tap, as a person's: the page's parts lie one under another, none over Invite.
        app.tap(R.string.fleet_invite);
        app.press(app.text(R.string.fleet_invite_staff));
        app.until("Cannot reach the server. No invite was made.");
        // Even a failed invite leaves a fleet key in sealed storage and its public key as the
        // fleet pin in Settings; the equality ties the two together.
        String key = Sealed.INSTANCE.read(context, "fleet_key");
        String pin = Settings.INSTANCE.fleetPin(context);
        assertEquals(Mobile.profilePublicKey(key), pin);

        // Publishing asks first: the check text must appear before confirm clicks the dialog's
        // Publish button, whose text is the same as the page's.
        app.press(app.text(R.string.fleet_publish));
        assertTrue(app.shows(R.string.fleet_publish_check));
        confirm(app, app.text(R.string.fleet_publish));
        app.until("Cannot reach the server. Nothing was sent.");
        // With no server reply nothing was published, so the stored fleet profile number stays 0.
        assertEquals(0L, Settings.INSTANCE.fleetProfile(context));
        // What members check: a text signed with the fleet key verifies against the pin.
        String text = ProfileDoc.INSTANCE.writeAnswer(new ProfileDoc.Answer(7L, "Crew", "org.example.chat", -1L));
        // The answer has id 7, device Crew, app org.example.chat and until -1; its signature must
        // verify against the pin, and a single trailing space added must make it fail, so the
        // signature covers the exact text.
        assertTrue(Mobile.verifyText(pin, text, Mobile.signText(key, text)));
        assertFalse(Mobile.verifyText(pin, text + " ", Mobile.signText(key, text)));
    }

    /**
     * The invite the page shows once the server answers (here it never does): the link Fleet makes
     * from the answer, with the fleet pin, drawn by the page's QR code, reads back with zxing.
     */
    @Test
    public void anInviteLinkDrawnAsTheQrCodeReadsBack() throws Exception {
        enrolled("{\"name\":\"Desk\",\"admin\":true}");
        // Runs invite first so a fleet key and pin exist for the link; with no server answer, the
        // answer JSON is built by hand below.
        Fleet.INSTANCE.invite(context, false);
        // inviteLink is private, so reflection makes it callable; it takes the server's answer,
        // here an endpoint and a token.
        Method inviteLink = Fleet.class.getDeclaredMethod("inviteLink", JSONObject.class);
        inviteLink.setAccessible(true);
        String url = (String) inviteLink.invoke(Fleet.INSTANCE,
                new JSONObject().put("endpoint", "vpn.example.org:51820").put("token", "7KQ2M9XW"));
        // The link Fleet built, before the pin is added, must give back an empty string from
        // Mobile.checkInvite.
        assertEquals("", Mobile.checkInvite(url));
        // The pin is added after a dot in URL-safe base64: '+' becomes '-', '/' becomes '_' and
        // the '=' padding is dropped, so the link holds no characters that need escaping.
        String link = url + "." + Settings.INSTANCE.fleetPin(context).replace('+', '-').replace('/', '_').replace("=", "");

        // Renders only the QrCode composable into a 400 by 400 scene and saves the picture as a
        // PNG under target/screens before reading it back.
        try (ComposeView.Scene scene = new ComposeView.Scene(400, 400, 1f)) {
            scene.setContent((composer, changed) -> {
                Stage4Kt.QrCode(link, "Invite", false, composer, 0, 0);
                return kotlin.Unit.INSTANCE;
            });
            BufferedImage shown = ImageIO.read(scene.renderPng(new File("target/screens/invite-qr.png")));
            // All pixels are read row by row with a stride of the image width, the layout
            // RGBLuminanceSource expects.
            int[] pixels = shown.getRGB(0, 0, shown.getWidth(), shown.getHeight(), null, 0, shown.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)));
            // Decoding must give back the whole link, pin suffix included, so nothing is lost in
            // drawing it.
            assertEquals(link, new QRCodeReader().decode(bitmap).getText());
        }
    }

    @Test
    public void anAdminAnswersRequestsSetsExceptionsAndRemovesDevices() {
        enrolled("{\"name\":\"Desk\",\"admin\":true}");
        // Both answers, whatever their until value, need the server and return the unreachable
        // message.
        assertEquals(UNREACHABLE, Fleet.INSTANCE.answer(context, 7L, "Crew", "org.example.chat", -1L));
        assertEquals(UNREACHABLE, Fleet.INSTANCE.answer(context, 8L, "Crew", "org.example.chat", 0L));
        // Exceptions are kept on the phone without the server: the one for Crew is stored under
        // the lower-cased key "crew" with the app in its allow list.
        Fleet.INSTANCE.setException(context, "Crew", "org.example.chat", true);
        assertTrue(Fleet.INSTANCE.exceptions(context).toString(),
                Fleet.INSTANCE.exceptions(context).get("crew").getAllow().contains("org.example.chat"));
        // Passing null instead of true drops the device's entry from the map, not only the app.
        Fleet.INSTANCE.setException(context, "Crew", "org.example.chat", null);
        assertFalse(Fleet.INSTANCE.exceptions(context).containsKey("crew"));
        // Removing a device needs the server, so it returns the same unreachable text.
        assertEquals("Cannot reach the server. Nothing was changed.", Fleet.INSTANCE.revoke(context, "Crew"));
    }

    /** The fleet server as a test sets it (the stand-in refuses): it answers [overview] and keeps what it was asked. */
    @Implements(value = Mobile.class, isInAndroidSdk = false)
    public static class FleetServer {
        /**
         * JSON body given for the /admin/fleet path; a test sets it before opening the page.
         */
        static String overview = "{}";
        static final List<String> asked = new ArrayList<>();

        @Implementation
        protected static String askOnce(String profile, String method, String path, String body, Protector protector) {
            // Method, path and body are joined by single spaces, so a test can find a request by
            // its "METHOD path " prefix and parse the rest as the body.
            asked.add(method + " " + path + " " + body);
            // Every call gets code 200; the body is sent as a JSON string value, escaped by
            // JSONObject.quote: the overview for /admin/fleet and an empty object for any other
            // path.
            return "{\"code\":200,\"body\":" + JSONObject.quote(path.equals("/admin/fleet") ? overview : "{}") + "}";
        }
    }

    @Test
    @Config(shadows = FleetServer.class, instrumentedPackages = "com.tallavik.mobile")
    public void anAdminSeesEachDevicesUseAndChecksAndAllowsARequestForAnHour() throws Exception {
        enrolled("{\"name\":\"Desk\",\"admin\":true}");
        // One request (id 7 from Crew for Chat) and one device Crew with protection on, 3,000,000
        // bytes today, 90,000,000 this month, version 1.4, profile 3, and two checks: Lock ok and
        // Updates with no ok field, which the page must show as failed.
        FleetServer.overview = "{\"requests\":[{\"id\":7,\"device\":\"Crew\",\"app\":\"org.example.chat\",\"label\":\"Chat\"}],"
                + "\"devices\":[{\"name\":\"Crew\",\"report\":{\"protection\":true,\"today\":3000000,\"month\":90000000,"
                + "\"version\":\"1.4\",\"profile\":3,\"check\":[{\"name\":\"Lock\",\"ok\":true},{\"name\":\"Updates\"}]}}]}";
        // Taken in seconds before the press, as the lower bound for the answer's until.
        long before = System.currentTimeMillis() / 1000;
        App app = fleetPage();
        // The device line joins protection on, both usage figures as UsageMeter prints them, the
        // version and profile 3 as a Long.
        app.until(app.text(R.string.fleet_device_line, app.text(R.string.fleet_protection_on),
                UsageMeter.pretty(3_000_000L), UsageMeter.pretty(90_000_000L), "1.4", 3L));
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.fleet_check_failed, "Updates")));
        assertTrue(app.shows(app.text(R.string.fleet_request_line, "Crew", "Chat")));

        app.press(app.text(R.string.fleet_allow_hour));
        app.until("Answer sent.");
        long after = System.currentTimeMillis() / 1000;
        // Picks the first recorded POST to /admin/answer; what follows the prefix is the body
        // JSON, whose "Answer" field holds the answer text ProfileDoc reads.
        String post = FleetServer.asked.stream().filter(a -> a.startsWith("POST /admin/answer ")).findFirst().get();
        ProfileDoc.Answer answer = ProfileDoc.INSTANCE.readAnswer(
                new JSONObject(post.substring("POST /admin/answer ".length())).getString("Answer"));
        // Id, device and app must match the request; until is copied from the answer itself so
        // that only it is checked, on the next line.
        assertEquals(new ProfileDoc.Answer(7L, "Crew", "org.example.chat", answer.getUntil()), answer);
        // An hour's allow means until is the press time plus 3600 s: with before 1000 and after
        // 1002, until must lie between 4600 and 4602.
        assertTrue(answer.getUntil() + " " + before, answer.getUntil() >= before + 3600 && answer.getUntil() <= after + 3600);
    }

    @Test
    public void aStaffPhoneReportsAndIsToldTheServerIsOutOfReach() {
        // A profile with no admin flag makes this a staff phone, which gets the staff role line
        // and note instead of the admin tools.
        enrolled("{\"name\":\"Crew\"}");
        App app = fleetPage();
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.fleet_role_staff, "Crew")));
        assertTrue(app.shows(R.string.fleet_staff_note));
        // Syncing sends this phone's report, so with no server it ends in the unreachable message.
        app.press(app.text(R.string.fleet_sync));
        app.until(UNREACHABLE);
    }

    @Test
    public void aStaffPhoneSendsItsSelfCheck() {
        enrolled("{\"name\":\"Crew\"}");
        App app = App.atHealth();
        // The self-check page's send button also reports to the server and ends in the same
        // unreachable message.
        app.press(app.text(R.string.more_check));
        app.press(app.text(R.string.send_report));
        app.until(UNREACHABLE);
    }

    @Test
    public void theDeskAppCheckSaysOffline() {
        PackageInfo desk = new PackageInfo();
        // Installing this package at version 2.0 gives the updates page a desk app to check; with
        // no server it reports offline.
        desk.packageName = "com.tallavik.owner";
        desk.versionName = "2.0";
        shadowOf(context.getPackageManager()).installPackage(desk);
        App app = App.atHealth();
        app.tap("More");
        app.press(app.text(R.string.sec_settings));
        app.press(app.text(R.string.more_updates));
        app.until(app.text(R.string.update_offline));
    }
}
