/*
 * Makes, cleans and formats recovery codes over a 32-character alphabet that leaves out I, O, 0
 * and 1.
 */
package com.tallavik.app.shield;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.Arrays;
import unnamed.Intrinsics;
import unnamed.Iterables;
import unnamed.Lists;
import unnamed.StringUtils;

public final class RecoveryCode {
    public static final int $stable = 0;
    public static final RecoveryCode INSTANCE = new RecoveryCode();
    public static final int LENGTH = 16;
    public static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private RecoveryCode() {
    }

    /**
     * Upper-cases with the root locale and drops every character outside LETTERS, so dashes,
     * spaces and lower-case input all reduce to the bare code; a left-out character such as O is
     * dropped, not mapped to another.
     */
    public static String clean(String typed) {
        try {
            Intrinsics.checkNotNullParameter(typed, "typed");
            String upper = typed.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            StringBuilder out = new StringBuilder();
            int i = 0;
            int length = upper.length();
            while (i < length) {
                char c = upper.charAt(i);
                if (StringUtils.contains(LETTERS, c)) {
                    out.append(c);
                }
                i++;
            }
            return out.toString();
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String grouped(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return Lists.joinToString(StringUtils.groups(code), "-", null, null, null, 62);
    }

    /**
     * Only the first 16 bytes are used. Because 256 is a multiple of 32, every letter is equally
     * likely: byte 0xFF is 255, and 255 % 32 = 31, which picks the last letter, '9'.
     */
    public static String make(byte[] random) {
        Intrinsics.checkNotNullParameter(random, "random");
        Iterable picked = Arrays.take(LENGTH, random);
        ArrayList chars = new ArrayList(Iterables.collectionSizeOrDefault(picked));
        // Each byte picks one of the 32 letters.
        for (Number value : (Iterable<Number>) picked) {
            Object letter = Character.valueOf(LETTERS.charAt((value.byteValue() & 255) % LETTERS.length()));
            chars.add(letter);
        }
        return Lists.joinToString(chars, "", null, null, null, 62);
    }
}
