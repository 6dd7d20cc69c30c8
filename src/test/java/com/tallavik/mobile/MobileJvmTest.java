/*
 * Exercises the Mobile binding's own logic on the JVM: each test calls static Mobile methods and
 * checks the strings, JSON or numbers they return. The tests cover rule checking against a full
 * sample book, signing with profile keys, invite links, the order of steps in a device-key change,
 * PIN-reset codes, speed wording, data-plan reading and licence codes. Many of these methods
 * report failure by returning an empty string rather than throwing, so many assertions compare
 * with "".
 */
package com.tallavik.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;

/** The core's own logic, through the binding the app calls. */
public class MobileJvmTest {
    /** Rules in the form RuleBook.toJson writes them, with every optional part present. */
    private static final String BOOK = "{\"version\":1,\"groups\":{\"system\":{},\"social\":{\"wifi\":true,"
        + "\"mobile\":false},\"banking\":{\"route\":\"direct\"},\"trading\":{},\"shopping\":{},\"video\":{},"
        + "\"work\":{},\"travel\":{},\"browsers\":{},\"games\":{\"onlyInUse\":true,\"screenOn\":true},\"other\":{}},"
        + "\"apps\":{\"com.chat\":{\"group\":\"social\",\"wifi\":false}},\"newAppAllowed\":false,"
        + "\"atSea\":{\"allowGroups\":[\"banking\"],\"allowApps\":[]},\"priority\":[\"com.chat\"],"
        + "\"caps\":{\"app:com.chat\":{\"mb\":500,\"period\":\"month\"}},"
        + "\"quiet\":{\"on\":true,\"windows\":[{\"from\":1320,\"to\":420,\"days\":[1,2,3,4,5]}],"
        + "\"groups\":[\"games\"],\"apps\":[],\"limitMin\":60,\"name\":\"Night\",\"sitesKeep\":[\"example.com\"]},"
        + "\"family\":{\"adult\":true,\"gambling\":false,\"safeSearch\":true},"
        + "\"wifiRules\":[{\"name\":\"Home\",\"rest\":[\"games\"],\"vpn\":false,\"atSea\":false}]}";

    @Test
    public void rulesThatTheBookWritesAreAccepted() {
        // An empty string from checkRules means the rules passed; both the full sample and the
        // built-in defaults must pass.
        assertEquals("", Mobile.checkRules(BOOK));
        assertEquals("", Mobile.checkRules(Mobile.defaultRules()));
    }

    @Test
    public void brokenRulesGetTheirFaultNamed() {
        assertEquals("The rules cannot be read.", Mobile.checkRules("{\"version\":1,"));
        assertEquals("Rule format version 2 is not supported.", Mobile.checkRules(BOOK.replace("\"version\":1", "\"version\":2")));
        // Setting the window's end equal to its start (1320 to 1320) gives a window with no
        // length, which must be refused.
        assertTrue(Mobile.checkRules(BOOK.replace("\"to\":420", "\"to\":1320")).startsWith("A quiet time needs"));
        assertTrue(Mobile.checkRules(BOOK.replace("\"mb\":500", "\"mb\":0")).startsWith("A cap must be"));
        // Only the rest list changes, to name system, so the fault comes from system being listed
        // as a group that rests on that Wi-Fi.
        assertTrue(Mobile.checkRules(BOOK.replace("\"rest\":[\"games\"]", "\"rest\":[\"system\"]")).contains("cannot rest"));
    }

    @Test
    public void aSignedTextVerifiesOnlyUnchangedAndUnderItsOwnKey() throws Exception {
        JSONObject admin = new JSONObject(Mobile.newProfileKey());
        String pin = admin.getString("public");
        // profilePublicKey must derive the same 44-character public key from the private half
        // alone.
        assertEquals(44, pin.length());
        assertEquals(pin, Mobile.profilePublicKey(admin.getString("private")));
        String text = "{\"device\":\"kitchen\",\"app\":\"com.chat\",\"until\":0}";
        String signature = Mobile.signText(admin.getString("private"), text);
        assertTrue(Mobile.verifyText(pin, text, signature));
        assertFalse(Mobile.verifyText(pin, text.replace("kitchen", "hall"), signature));
        String other = new JSONObject(Mobile.newProfileKey()).getString("public");
        assertFalse(Mobile.verifyText(other, text, signature));
        // An unreadable private key gives an empty string, not an exception.
        assertEquals("", Mobile.profilePublicKey("not a key"));
    }

    @Test
    public void anInviteNeedsItsPrefixAndAServer() {
        String good = "tallavik://enrol#" + Base64.getUrlEncoder().withoutPadding().encodeToString(
            "{\"endpoint\":\"vpn.example.org:51820\",\"token\":\"abc\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("", Mobile.checkInvite(good));
        assertEquals("This is not an invite link.", Mobile.checkInvite("https://example.org/enrol#abc"));
        // Cutting six characters off the encoded payload must make the invite fail the check.
        assertNotEquals("", Mobile.checkInvite(good.substring(0, good.length() - 6)));
        // This payload carries a token but no endpoint, and is encoded with Base64 padding.
        assertNotEquals("", Mobile.checkInvite("tallavik://enrol#" + Base64.getUrlEncoder().encodeToString(
            "{\"token\":\"abc\"}".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void aKeyChangeRunsFromDueToSettled() throws Exception {
        long day = 24 * 60 * 60;
        String oldKey = Mobile.newDeviceKey();
        String profile = new JSONObject().put("privateKey", oldKey).put("name", "phone").put("rotated", 100 * day).toString();
        // Rotated at day 100, the change is not due at day 129 but is due at day 130, so the
        // boundary lies between those two days.
        assertFalse(Mobile.keyChangeDue(profile, 129 * day));
        assertTrue(Mobile.keyChangeDue(profile, 130 * day));
        assertFalse(Mobile.hasOtherKey(profile));
        // A next key that fails the check gives an empty string instead of a new profile.
        assertEquals("", Mobile.takeNextKey(profile, "{\"key\":\"short\"}"));

        String newKey = Mobile.newDeviceKey();
        String taken = Mobile.takeNextKey(profile, new JSONObject().put("key", newKey).toString());
        assertTrue(Mobile.hasOtherKey(taken));
        // keySettled gives "" until the new key has been swapped in, so settling can only follow
        // swapKeys.
        assertEquals("", Mobile.keySettled(taken)); // the new key is not in use yet

        // swapKeys makes the taken key the current one, keeps the old one as otherKey and sets
        // rotated to the time it is given.
        JSONObject swapped = new JSONObject(Mobile.swapKeys(taken, 130 * day));
        assertEquals(newKey, swapped.getString("privateKey"));
        assertEquals(oldKey, swapped.getString("otherKey"));
        assertEquals(130 * day, swapped.getLong("rotated"));
        JSONObject settled = new JSONObject(Mobile.keySettled(swapped.toString()));
        assertEquals(newKey, settled.getString("privateKey"));
        assertFalse(settled.has("otherKey"));
        // Once settled there is no other key, so a second swap gives "" and no change is due a day
        // later.
        assertEquals("", Mobile.swapKeys(settled.toString(), 131 * day));
        assertFalse(Mobile.keyChangeDue(settled.toString(), 131 * day));
    }

    @Test
    public void aResetRequestIsShownGroupedAndNothingElseIs() {
        String ask = Mobile.pinResetAsk();
        String shown = Mobile.pinResetShow(ask);
        // Taking out the dashes gives back the code, so the shown form only adds dashes; a fresh
        // ask differs, and text that is not a code throws.
        assertEquals(ask, shown.replace("-", ""));
        assertEquals(11, shown.length());
        assertNotEquals(ask, Mobile.pinResetAsk());
        assertThrows(IllegalArgumentException.class, () -> Mobile.pinResetShow("not-a-code"));
    }

    @Test
    public void speedsAreWordedInBitsWithTheirUnit() {
        assertEquals("0 kbit/s", Mobile.speedRate(0));
        // Rates are read as bytes per second and worded in bits: 1,500 B/s times 8 is 12,000
        // bit/s, shown as 12 kbit/s with no decimal.
        assertEquals("12 kbit/s", Mobile.speedRate(1_500));
        assertEquals("12.0 Mbit/s", Mobile.speedRate(1_500_000));
        assertEquals("400 Mbit/s", Mobile.speedRate(50_000_000));
        // 50,000,000 B/s is 400 Mbit/s, shown whole; 200,000,000 B/s is 1,600 Mbit/s, worded as
        // 1.6 Gbit/s.
        assertEquals("1.6 Gbit/s", Mobile.speedRate(200_000_000));
        assertEquals("\u2193 12.0 Mbit/s \u00b7 \u2191 12 kbit/s", Mobile.speedLine(1_500_000, 1_500));
        // The dial reads 0 at 100 B/s, 0.6 at 125,000 B/s (1 Mbit/s) and 1.0 at 1,000,000,000 B/s.
        assertEquals(0.0, Mobile.speedDial(100), 0);
        assertEquals(0.6, Mobile.speedDial(125_000), 1e-9);
        assertEquals(1.0, Mobile.speedDial(1_000_000_000), 0);
    }

    @Test
    public void aDataPlanIsReadIntoTheOrderCard() throws Exception {
        // An empty plan gives a card whose known flag is false, not an error.
        assertFalse(new JSONObject(Mobile.dataPlan("")).optBoolean("known"));
        JSONObject plan = new JSONObject(Mobile.dataPlan("{\"order\":\"half\",\"usedMb\":4200,\"planMb\":5000,\"slowKbit\":256}"));
        assertTrue(plan.getBoolean("known"));
        assertEquals("Half speed: 4200 MB of 5000 MB used.", plan.getString("orderLine"));
        assertEquals("80", plan.getString("said"));
        assertEquals("up to 256 kbit/s", plan.getString("slowAhead"));
        // An order of full counts as faster than half, and slow does not.
        assertTrue(Mobile.orderFaster("half", "full"));
        assertFalse(Mobile.orderFaster("half", "slow"));
    }

    @Test
    public void aLicenceCodeIsNeverAcceptedHere() throws Exception {
        // Neither a code given with a device nor an empty code is accepted; each result carries ok
        // as false.
        JSONObject read = new JSONObject(Mobile.licenceReadOn("TV-0000-0000", "phone", 0L, "device"));
        assertFalse(read.getBoolean("ok"));
        assertFalse(new JSONObject(Mobile.licenceRead("", "phone", 0L)).getBoolean("ok"));
    }
}
