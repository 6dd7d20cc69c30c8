/*
 * Pure arithmetic for licence and trial timing. It chooses a clock value, counts days left,
 * decides which expiry reminder is due, picks the best of several held licences and shifts a
 * trial's start. No state is kept between calls.
 */
package com.tallavik.app.shield;

import java.util.Comparator;
import java.util.List;

import unnamed.Comparisons;
import unnamed.Intrinsics;
import unnamed.Lists;
import unnamed.NumberParsing;
import unnamed.Pair;
import unnamed.StringUtils;

public final class LicenceKt {
    /**
     * Uses the server time unless the previous value is more than 86,400,000 ahead of it. For
     * example, previous 200,000,000 with server 100,000,000 gives 200,000,000, but with server
     * 150,000,000 it gives the server time.
     */
    public static final long licenceClock(long previous, long server) {
        if (previous - server > 86400000) {
            return previous;
        }
        return server;
    }

    /**
     * A time past expiry clamps to 0, and whole units of 86400 are counted, rounding down: a gap
     * of 259,199 gives 2, and 259,200 gives 3.
     */
    public static final int licenceDaysToEnd(long expires, long now) {
        long left = expires - now;
        if (left < 0) {
            left = 0;
        }
        return (int) (left / 86400);
    }

    /**
     * Returns the reminder step that is due (14 or 3), or 0 for none, and 0 as well when more than
     * 14 days are left. For example, with 2 days left and said "E:14" for the same expiry E it
     * returns 3, and after that "E:3" gives 0.
     */
    public static final int licenceReminder(long expires, long now, String said) {
        Intrinsics.checkNotNullParameter(said, "said");
        if (now > expires) {
            return 0;
        }
        int left = licenceDaysToEnd(expires, now);
        int last = 0;
        if (left <= 3) {
            last = 3;
        } else if (left <= 14) {
            last = 14;
        } else {
            return 0;
        }
        // "said" holds the expiry already reminded about and the reminder step used, separated by ':'.
        List parts = StringUtils.split(said, new String[]{":"}, 6);
        String first = (String) Lists.getOrNull(parts, 0);
        Long firstValue = first == null ? null : NumberParsing.toLongOrNull(first);
        long said2 = firstValue == null ? 0L : firstValue;
        String second = (String) Lists.getOrNull(parts, 1);
        Integer secondValue = second == null ? null : NumberParsing.toIntOrNull(second);
        // A missing or unparsable step reads as 0, which never suppresses a reminder.
        int lastAt = secondValue == null ? 0 : secondValue;
        if (said2 == expires && lastAt != 0 && lastAt <= last) {
            return 0;
        }
        return last;
    }

    /**
     * Sorts by descending works, then fleet, then expires, and returns the first licence, or null
     * for an empty list. Among licences that are equal on works and fleet, the later expiry wins.
     */
    public static final LicenceRead pickLicence(List<LicenceRead> held) {
        Intrinsics.checkNotNullParameter(held, "held");
        Comparator byWorks = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return Comparisons.compareValues(((LicenceRead) b).getWorks(), ((LicenceRead) a).getWorks());
            }
        };
        Comparator byWorksThenFleet = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                int bf = byWorks.compare(a, b);
                if (bf != 0) {
                    return bf;
                }
                return Comparisons.compareValues(((LicenceRead) b).getFleet(), ((LicenceRead) a).getFleet());
            }
        };
        Comparator winner = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                int wf = byWorksThenFleet.compare(a, b);
                if (wf != 0) {
                    return wf;
                }
                return Comparisons.compareValues(((LicenceRead) b).getExpires(), ((LicenceRead) a).getExpires());
            }
        };
        return (LicenceRead) Lists.firstOrNull(Lists.sortedWith(held, winner));
    }

    /**
     * Keeps the clock from going backwards.
     */
    public static final long trialClock(long after, long previous) {
        return Math.max(after, previous);
    }

    /**
     * A trial lasts 14 days, and each full 86,400,000 ms used takes one away, clamped to 0..14;
     * for example, 3.5 days used leaves 11.
     */
    public static final int trialDaysLeft(long startedAt, long now) {
        int i;
        long used = now - startedAt;
        if (used < 0) {
            used = 0;
        }
        long j = (used / 86400000);
        i = 14 - ((int) j);
        return i < 0 ? 0 : i;
    }

    /**
     * Gives the same count from a used duration instead of a start time; a negative duration
     * counts as none used.
     */
    public static final int trialDaysLeftOf(long usedMillis) {
        int i;
        long j = usedMillis < 0 ? 0L : usedMillis;
        i = 14 - ((int) (j / 86400000));
        return i < 0 ? 0 : i;
    }

    /**
     * With no end recorded it returns (startedAt, now). Otherwise the start moves forward by the
     * time since endsAt, so that gap does not count as trial use; for example, start 1,000, end
     * 5,000 and now 8,000 give (4,000, 8,000).
     */
    public static final Pair<Long, Long> trialStep(long startedAt, long endsAt, long now) {
        if (endsAt <= 0) {
            return new Pair(Long.valueOf(startedAt), Long.valueOf(now));
        }
        long used = now - endsAt;
        if (used < 0) {
            used = 0;
        }
        return new Pair(Long.valueOf(startedAt + used), Long.valueOf(now));
    }
}
