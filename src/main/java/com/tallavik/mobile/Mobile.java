/*
 * Static functions behind the mobile binding, worked out in plain Java. Some are pure helpers:
 * invite-link checks, the data-plan summary, readable device and reset codes, and speed
 * formatting. Others manage a profile JSON with privateKey, otherKey, otherIsNew and rotated
 * fields. takeNextKey stores a server key as the other key, swapKeys puts it in use, keySettled
 * drops the old one, and keyChangeDue says when to begin again. Calls that would need a server
 * return fixed GoSide results or throw, and the proxy classes answer callbacks with empty values.
 * Other classes call touch so this class's static block has run first.
 */
package com.tallavik.mobile;

import static java.nio.charset.StandardCharsets.UTF_8;

import go.Seq;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.EdECPrivateKeySpec;
import java.security.spec.NamedParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Mobile {
    public static final String SiteFileAndroid = "eagle-shield.apk";
    public static final String SiteFileOwner = "eagle-shield-owner.apk";
    public static final String SiteFileWindows = "eagle-shield-setup.exe";
    public static final String SiteNoteAndroid = "update-android.json";
    public static final String SiteNoteOwner = "update-owner.json";
    public static final String SiteNoteWindows = "update-windows.json";

    private static void _init() {
        // The binding's bodies are plain Java, so there is no Go package to set up.
    }

    public static String askOnce(String str, String str2, String str3, String str4, Protector protector) {
        throw GoSide.unreachable("Cannot reach the server.");
    }

    public static String checkInvite(String str) {
        // Returns an empty string for a usable link. The text after the prefix is read as URL-safe
        // base64 of a JSON object whose endpoint ends in a colon and port.
        if (str == null || !str.startsWith(INVITE)) return "This is not an invite link.";
        try {
            String json = new String(Base64.getUrlDecoder().decode(str.substring(INVITE.length())), UTF_8);
            String endpoint = new JSONObject(json).optString("endpoint");
            int colon = endpoint.lastIndexOf(':');
            // lastIndexOf takes the last colon, so a host part holding colons still splits before
            // the port. With no colon, colon is -1, the whole string is parsed, and colon > 0 then
            // fails. A missing endpoint is "" and fails the parse.
            int port = Integer.parseInt(endpoint.substring(colon + 1));
            if (colon > 0 && port > 0 && port < 65536) return "";
        } catch (RuntimeException | JSONException e) {
            // read below as a damaged link
        }
        return "This invite link is damaged or incomplete. Ask for a new one.";
    }

    public static String checkRules(String str) {
        return RuleCheck.check(str);
    }

    public static String dataPlan(String str) {
        try {
            JSONObject in = new JSONObject(str);
            String order = in.optString("order");
            long used = in.optLong("usedMb");
            long plan = in.optLong("planMb");
            // An order other than slow, half or full, or a plan of zero or less, gives the
            // not-known answer before the division below can see a zero.
            if (rank(order) < 0 || plan <= 0) return NO_PLAN;
            // The percent is an integer rounded down: 850 of 1000 MB gives 85 and said "80", 1200
            // gives 120 and "100", and 799 gives 79 and "".
            long share = used * 100 / plan;
            String said = share >= 100 ? "100" : share >= 80 ? "80" : "";
            return new JSONObject().put("known", true).put("order", order)
                .put("orderLine", ORDER_WORDS[rank(order)] + ": " + used + " MB of " + plan + " MB used.")
                .put("slowAhead", ahead(in.optLong("slowKbit")))
                .put("halfAhead", ahead(in.optLong("halfKbit")))
                .put("said", said)
                .put("notice", said.isEmpty() ? "" : said.equals("100")
                    ? "This period's data is used up." : "80% of this period's data is used.")
                .put("helped", in.optBoolean("helped")).toString();
        } catch (JSONException e) {
            return NO_PLAN;
        }
    }

    public static String defaultRules() {
        return RuleCheck.fresh();
    }

    public static String deviceCode(String str) {
        if (str == null || str.isEmpty()) return "";
        // SHA-256 of the UTF-8 text, then its first 12 base-32 letters (60 bits), shown in groups
        // of four; equal input always gives the same code.
        String code = base32(sha256(str.getBytes(UTF_8)), 12);
        return code.substring(0, 4) + "-" + code.substring(4, 8) + "-" + code.substring(8);
    }

    public static boolean hasOtherKey(String str) {
        JSONObject p = json(str);
        // True only when the profile parses and its otherKey is a non-empty string.
        return p != null && !p.optString("otherKey").isEmpty();
    }

    public static String joinServer(String str, String str2, String str3, Way way) {
        return GoSide.NO_SERVER;
    }

    public static boolean keyChangeDue(String str, long j) {
        // A profile that was never rotated counts from 0, so its key is due at once.
        JSONObject p = json(str);
        // KEY_LIFE is in seconds, so j must be too: a key rotated at 1,000,000 is due from
        // 3,592,000. A profile with no privateKey is never due.
        return p != null && !p.optString("privateKey").isEmpty() && j - p.optLong("rotated") >= KEY_LIFE;
    }

    public static String keySettled(String str) {
        // Settled when the key in use is the newer one: the older one is then forgotten.
        JSONObject p = json(str);
        // Returns "" when there is no other key or when the other key is still the newer one, that
        // is, not yet put in use by swapKeys.
        if (p == null || p.optString("otherKey").isEmpty() || p.optBoolean("otherIsNew")) return "";
        p.remove("otherKey");
        p.remove("otherIsNew");
        return p.toString();
    }

    public static String licenceRead(String str, String str2, long j) {
        return GoSide.LICENCE_REFUSED;
    }

    public static String licenceReadOn(String str, String str2, long j, String str3) {
        return GoSide.LICENCE_REFUSED;
    }

    public static Desk newDesk(String str) {
        return new Desk(GoSide.ref());
    }

    public static String newDeviceKey() {
        // An X25519 private key: 32 random bytes, clamped.
        byte[] k = new byte[32];
        RANDOM.nextBytes(k);
        // Clears the low three bits of the first byte, clears the top bit of the last byte and
        // sets the bit below it.
        k[0] &= (byte) 248;
        k[31] &= 127;
        k[31] |= 64;
        return Base64.getEncoder().encodeToString(k);
    }

    public static Site newOwnerSite(String str, Way way) {
        return new Site(GoSide.ref());
    }

    public static Site newPhoneSite(String str, Way way) {
        return new Site(GoSide.ref());
    }

    public static String newProfileKey() {
        // An Ed25519 key: the private half is its 32-byte seed, the public half its 32-byte point.
        byte[] seed = new byte[32];
        RANDOM.nextBytes(seed);
        String priv = Base64.getEncoder().encodeToString(seed);
        try {
            // If deriving the public key fails, the JSON still holds the private seed, with an
            // empty public value.
            return new JSONObject().put("private", priv).put("public", profilePublicKey(priv)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Site newSite(String str) {
        return new Site(GoSide.ref());
    }

    public static boolean orderFaster(String str, String str2) {
        // Compares positions in ORDERS, and unknown names rank -1. So ("half", "full") is true and
        // ("full", "x") is false.
        return rank(str2) > rank(str);
    }

    public static String pinResetAsk() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        // 8 random bytes give 64 bits, of which base32 uses the first 50 for 10 letters.
        return base32(b, 10);
    }

    public static boolean pinResetCheck(String str, String str2, String str3, String str4) {
        return GoSide.resetCodeGood();
    }

    public static String pinResetShow(String str) {
        String ask = str.toUpperCase(Locale.ROOT);
        // Lowercase input passes thanks to the uppercasing above; a length other than 10 or a
        // letter outside the alphabet throws. "abcde12345" shows as ABCDE-12345.
        if (ask.length() != 10 || !ask.chars().allMatch(c -> BASE32.indexOf(c) >= 0)) {
            throw new IllegalArgumentException("Not a reset request.");
        }
        return ask.substring(0, 5) + "-" + ask.substring(5);
    }

    public static String probeServer(String str, String str2, Protector protector) {
        return GoSide.NO_ANSWER;
    }

    public static String profilePublicKey(String str) {
        try {
            byte[] seed = Base64.getDecoder().decode(str);
            if (seed.length != 32) return "";
            // The pair is made from the seed itself, so one private key always gives one public key:
            // SunEC's generator takes the seed as the one 32-byte draw (another provider ahead of it,
            // as under Robolectric, draws otherwise and gives a key that verifies nothing).
            KeyPairGenerator g = KeyPairGenerator.getInstance("Ed25519", "SunEC");
            // Copies the seed into whatever buffer is asked for; a request longer than 32 bytes
            // throws and ends as "".
            g.initialize(NamedParameterSpec.ED25519, new SecureRandom() {
                @Override
                public void nextBytes(byte[] bytes) {
                    System.arraycopy(seed, 0, bytes, 0, bytes.length);
                }
            });
            byte[] x509 = g.generateKeyPair().getPublic().getEncoded();
            // The X.509 encoding ends with the 32-byte point, so its last 32 bytes are the raw
            // public key. A seed that is not base64 or not 32 bytes gives "".
            return Base64.getEncoder().encodeToString(Arrays.copyOfRange(x509, x509.length - 32, x509.length));
        } catch (RuntimeException | GeneralSecurityException e) {
            return "";
        }
    }

    public static String readServers(String str, String str2) {
        return GoSide.NO_SERVERS;
    }

    public static String signText(String str, String str2) {
        try {
            byte[] seed = Base64.getDecoder().decode(str);
            if (seed.length != 32) return "";
            Signature s = Signature.getInstance("Ed25519");
            // The seed is used directly as the Ed25519 private key, the same seed profilePublicKey
            // derives from; the UTF-8 bytes of the text are signed, and any failure gives "".
            s.initSign(KeyFactory.getInstance("Ed25519")
                .generatePrivate(new EdECPrivateKeySpec(NamedParameterSpec.ED25519, seed)));
            s.update(str2.getBytes(UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (RuntimeException | GeneralSecurityException e) {
            return "";
        }
    }

    public static double speedDial(long j) {
        // Five decades of bits per second, from 1 kbit/s at 0 to 100 Mbit/s at 1.
        double bits = j * 8.0;
        // Example: 125,000 bytes/s is 1,000,000 bits, log10 is 6, giving 0.6. Up to 125 bytes/s
        // the dial is 0, and from 12,500,000 bytes/s it stays at 1.
        return bits < 1000 ? 0 : Math.min(1, (Math.log10(bits) - 3) / 5);
    }

    public static String speedLine(long j, long j2) {
        // The first value follows a down arrow and the second an up arrow, each formatted by
        // speedRate from bytes per second.
        return "\u2193 " + speedRate(j) + " \u00b7 \u2191 " + speedRate(j2);
    }

    public static String speedRate(long j) {
        double bits = Math.max(0, j) * 8.0;
        // Input is bytes per second, times 8. The cut-offs sit where rounding would reach the next
        // unit: 999,499 bits shows 999 kbit/s, 999,500 shows 1.0 Mbit/s, and 1,250,000 bytes/s
        // shows 10.0 Mbit/s.
        if (bits < 999_500) return Math.round(bits / 1e3) + " kbit/s";
        // Locale.ROOT keeps a point as the decimal mark whatever the device language.
        if (bits < 99_950_000) return String.format(Locale.ROOT, "%.1f Mbit/s", bits / 1e6);
        if (bits < 999_500_000) return Math.round(bits / 1e6) + " Mbit/s";
        return String.format(Locale.ROOT, "%.1f Gbit/s", bits / 1e9);
    }

    public static Session start(int i, int i2, String str, Host host) {
        // The host goes to GoSide.start with the two ints and the string, and the reference it
        // returns is wrapped without asking for another.
        return new Session(GoSide.start(i, i2, str, host));
    }

    public static Enrolment startEnrol(String str, String str2, String str3, String str4, Protector protector) {
        throw GoSide.unreachable("Cannot reach the server. Nothing was saved. Try again while the invite is valid.");
    }

    public static String swapKeys(String str, long j) {
        JSONObject p = json(str);
        if (p == null || p.optString("otherKey").isEmpty()) return "";
        try {
            String other = p.getString("otherKey");
            // Example: privateKey A, otherKey B and otherIsNew true become privateKey B, otherKey
            // A, otherIsNew false and rotated j; keySettled then drops A.
            return p.put("otherKey", p.optString("privateKey")).put("privateKey", other)
                .put("otherIsNew", !p.optBoolean("otherIsNew")).put("rotated", j).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String takeNextKey(String str, String str2) {
        // The server's /rotate reply carries the next device key as {"key": <base64 of 32 bytes>}.
        JSONObject p = json(str);
        JSONObject reply = json(str2);
        if (p == null || reply == null) return "";
        String next = reply.optString("key");
        try {
            // A key that is missing, not base64, not 32 bytes or equal to the one in use gives "";
            // otherwise it replaces any earlier otherKey.
            if (Base64.getDecoder().decode(next).length != 32 || next.equals(p.optString("privateKey"))) return "";
            return p.put("otherKey", next).put("otherIsNew", true).toString();
        } catch (RuntimeException | JSONException e) {
            return "";
        }
    }

    public static boolean verifyText(String str, String str2, String str3) {
        try {
            byte[] raw = Base64.getDecoder().decode(str);
            if (raw.length != 32) return false;
            // Rebuilds the X.509 form by appending the raw 32-byte key to the fixed header, the
            // reverse of the slicing in profilePublicKey. Bad base64 or a bad key gives false, not
            // an exception.
            byte[] x509 = Arrays.copyOf(ED25519_X509, ED25519_X509.length + 32);
            System.arraycopy(raw, 0, x509, ED25519_X509.length, 32);
            Signature s = Signature.getInstance("Ed25519");
            s.initVerify(KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(x509)));
            s.update(str2.getBytes(UTF_8));
            return s.verify(Base64.getDecoder().decode(str3));
        } catch (RuntimeException | GeneralSecurityException e) {
            return false;
        }
    }

    static {
        Seq.touch();
        _init();
    }

    /**
     * Host whose callbacks answer with empty strings and false; its reference number is registered
     * with Seq on construction.
     */
    public static final class proxyHost implements Seq.Proxy, Host {
        private final int refnum;

        @Override
        public final void flow(String str, String str2, String str3, int i, String str4, long j2, long j3) {
            // There is no Go side to hand the call to.
        }

        @Override
        public final String idle(String str) {
            return "";
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public final String owner(int i, String str, int i2, String str2, int i3) {
            return "";
        }

        @Override
        public final boolean protect(int i) {
            return false;
        }

        public proxyHost(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }
    }

    /**
     * Protector that answers every protect call with false; registered with Seq like the other
     * proxies.
     */
    public static final class proxyProtector implements Seq.Proxy, Protector {
        private final int refnum;

        @Override
        public final boolean protect(int i) {
            return false;
        }

        public proxyProtector(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }

    /**
     * Way that answers every lookup with an empty string and every protect with false.
     */
    public static final class proxyWay implements Seq.Proxy, Way {
        private final int refnum;

        @Override
        public final String lookup(String str) {
            return "";
        }

        @Override
        public final boolean protect(int i) {
            return false;
        }

        public proxyWay(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }

    private Mobile() {
    }

    /**
     * Its body is empty; calling it only makes sure this class's static block, with Seq.touch and
     * _init, has run.
     */
    public static void touch() {
    }

    private static final String INVITE = "tallavik://enrol#";
    /** Seconds a device key is used before the server is asked for the next one: 30 days. */
    private static final long KEY_LIFE = 30L * 24 * 60 * 60;
    /**
     * One generator shared by profile-key, reset-code and device-key creation.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Letters and digits that can't be mistaken for one another when read out or typed. */
    private static final String BASE32 = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";
    /**
     * Index in ORDERS is the rank, and ORDER_WORDS must keep the same order, because dataPlan
     * looks its words up by that rank.
     */
    private static final String[] ORDERS = {"slow", "half", "full"};
    private static final String[] ORDER_WORDS = {"Slow", "Half speed", "Full speed"};
    private static final String NO_PLAN = "{\"known\":false}";
    /** The X.509 header of an Ed25519 public key; the 32-byte point follows it. */
    private static final byte[] ED25519_X509 = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};

    /** slow 0, half 1, full 2; -1 for anything else. */
    private static int rank(String order) {
        return Arrays.asList(ORDERS).indexOf(order);
    }

    /** What a slower order still promises: its speed limit, or nothing when the plan names none. */
    private static String ahead(long kbit) {
        // kbit times 125 is bytes per second, since speedRate multiplies by 8: 512 kbit gives "up
        // to 512 kbit/s".
        return kbit > 0 ? "up to " + speedRate(kbit * 125) : "";
    }

    /** A JSON object, or null when the text is not one. */
    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first [count] base-32 letters of [data], five bits each. */
    private static String base32(byte[] data, int count) {
        StringBuilder out = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            int bit = i * 5;
            // Each letter takes 5 bits starting at bit i*5. Two bytes are joined into 16 bits, the
            // second being 0 past the end, then shifted so the wanted 5 land at the bottom; for i
            // = 1, bit 5, the shift is 6.
            int two = (data[bit / 8] & 0xff) << 8 | (bit / 8 + 1 < data.length ? data[bit / 8 + 1] & 0xff : 0);
            out.append(BASE32.charAt(two >> (11 - bit % 8) & 31));
        }
        return out.toString();
    }
}
