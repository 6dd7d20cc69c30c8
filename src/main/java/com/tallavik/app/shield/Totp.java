/*
 * Generates and checks six-digit time-based one-time codes from a shared secret, and converts that
 * secret to and from Base32 text. newKey makes a random 20-byte secret and encodes it, link puts
 * the encoded secret into an otpauth URI, and decode turns Base32 text back into key bytes for
 * code and match. match keeps only the digits of the typed text, takes the 30-second step from
 * stepAt and compares against code for neighbouring steps. The class keeps no mutable state and
 * every method is static.
 */
package com.tallavik.app.shield;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.dl2;
import unnamed.kl2;
import unnamed.mt;
import unnamed.sv;

public final class Totp {
    public static final Totp INSTANCE = new Totp();
    public static final int $stable = 0;
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    public static final long DRIFT_STEPS = 1;
    public static final long STEP_MILLIS = 30000L;

    private Totp() {
    }

    /**
     * Takes HMAC-SHA1 of the counter and reduces it to six decimal digits, zero-padded with the
     * root locale, so a truncated value of 42 gives "000042".
     */
    public static String code(byte[] key, long counter) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        int i = 0;
        byte[] message = new byte[8];
        // Counter as 8 big-endian bytes
        while (i < 8) {
            message[i] = (byte) (counter >>> ((7 - i) * 8));
            i++;
        }
        byte[] hash = mac.doFinal(message);
        // Dynamic truncation: 31 bits taken at the offset named by the last nibble
        int offset = hash[hash.length - 1] & 15;
        int binary = ((hash[offset] & 127) << 24) | ((hash[offset + 1] & 255) << 16) | ((hash[offset + 2] & 255) << 8) | (hash[offset + 3] & 255);
        return String.format(Locale.ROOT, "%06d", Arrays.copyOf(new Object[]{Integer.valueOf(binary % 1000000)}, 1));
    }

    // Base32 decoding; spaces, dashes and padding are skipped, any other unknown character yields an empty array
    public static byte[] decode(String key) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String upperCase = key.toUpperCase(Locale.ROOT);
        int buffer = 0;
        int bits = 0;
        int length = upperCase.length();
        for (int i = 0; i < length; i++) {
            char c = upperCase.charAt(i);
            if (c != ' ' && c != '-' && c != '=') {
                int index = dl2.U("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", c, 0, 6);
                if (index < 0) {
                    return new byte[0];
                }
                // Twelve bits are enough because at most 7 bits are pending before 5 more arrive,
                // and leftover bits below 8 at the end are dropped. Example: "MY" gives 12, then
                // (12<<5)|24 = 408 with 10 bits, so 2 remain and (408>>2)&255 = 102 is written.
                buffer = ((buffer << 5) | index) & 4095;
                bits += 5;
                if (bits >= 8) {
                    bits -= 8;
                    bytes.write((buffer >> bits) & 255);
                }
            }
        }
        return bytes.toByteArray();
    }

    // Base32 encoding without padding
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int length = bytes.length;
        int bits = 0;
        int buffer = 0;
        for (int i = 0; i < length; i++) {
            // buffer is never masked, so its high bits are shifted out, but bits stays below 13
            // and only the low 12 bits are read. Example: byte 102 gives (102>>3)&31 = 12, 'M',
            // leaving 3 bits, which the final step turns into (102<<2)&31 = 24, 'Y'.
            buffer = (buffer << 8) | (bytes[i] & 255);
            bits += 8;
            while (bits >= 5) {
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((buffer << (5 - bits)) & 31));
        }
        return sb.toString();
    }

    public static String link(String key, String label) {
        try {
            String encoded = URLEncoder.encode(label, "UTF-8");
            // The secret is appended as given, and the algorithm, digits and period parameters
            // match the SHA1, six digits and 30-second step that code and stepAt use.
            return ("otpauth://totp/Eagle%20Shield:" + kl2.J(encoded, "+", "%20") + "?secret=" + key + "&issuer=Eagle%20Shield&algorithm=SHA1&digits=6&period=30");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Returns the first step around the given time whose code matches and that is later than the given step, else -1
    public static long match(byte[] key, String code, long millis, long after) {
        try {
            StringBuilder sb = new StringBuilder();
            int length = code.length();
            for (int i = 0; i < length; i++) {
                char c = code.charAt(i);
                if ('0' <= c && c < ':') {
                    sb.append(c);
                }
            }
            String digits = sb.toString();
            long match = -1;
            if (key.length != 0 && digits.length() == 6) {
                long current = stepAt(millis);
                // The previous and next step are also accepted. With millis 90000 the current step
                // is 3, so steps 2, 3 and 4 are tried.
                for (long step = current - 1; step <= current + 1; step++) {
                    String expected = code(key, step);
                    byte[] bytes = expected.getBytes(mt.a);
                    byte[] bytes2 = digits.getBytes(mt.a);
                    // Requiring step > after refuses a code whose step was already accepted, and
                    // match < 0 keeps the earliest matching step.
                    if (MessageDigest.isEqual(bytes, bytes2) && step > after && match < 0) {
                        match = step;
                    }
                }
            }
            return match;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String newKey() {
        byte[] bytes = new byte[20];
        new SecureRandom().nextBytes(bytes);
        return encode(bytes);
    }

    public static String spaced(String key) {
        return sv.C0(dl2.N(key), " ", null, null, null, 62);
    }

    public static long stepAt(long millis) {
        return millis / STEP_MILLIS;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable propagates
        // unchanged. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
