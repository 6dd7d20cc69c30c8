/*
 * Turns cumulative per-key byte counters into per-interval usage and formats byte counts for
 * display. parse reads a JSON object of up/down readings into a map. delta compares such a map
 * with the one kept from the previous call, then keeps the new one. reset empties the kept map, so
 * the next delta reports whole readings. That kept map is the only state, so delta calls have to
 * come in reading order.
 */
package com.tallavik.app.usage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CollectionUtils;
import unnamed.ConstructorMarker;
import unnamed.EmptyMaps;
import unnamed.Intrinsics;
import unnamed.ItemSequence;
import unnamed.OnceSequence;
import unnamed.SequenceUtils;

public final class UsageMeter {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Readings from the previous delta call, empty at first and after reset; a key missing here
     * counts as zero.
     */
    private Map<String, Bytes> last;

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        public final Map<String, Bytes> parse(String text) {
            Intrinsics.t(text, "text");
            try {
                JSONObject jSONObject = new JSONObject(text);
                Iterator<String> keys = jSONObject.keys();
                Intrinsics.s(keys, "keys(...)");
                ItemSequence sequence = SequenceUtils.ofIterator(keys);
                Map<String, Bytes> result = new LinkedHashMap<>();
                // A missing "up" or "down" becomes 0 through optLong, but a value that is not an
                // object throws, and the catch below drops the whole map, not just that key.
                for (Iterator iterator = ((OnceSequence) sequence).iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    JSONObject entry = jSONObject.getJSONObject(key);
                    result.put(key, new Bytes(entry.optLong("up"), entry.optLong("down")));
                }
                return result;
            } catch (Exception e) {
                return EmptyMaps.NONE;
            }
        }

        public final String pretty(long count) {
            if (count < 1024) {
                return count + " B";
            }
            List units = CollectionUtils.toList(new String[]{"KB", "MB", "GB", "TB"});
            double d = (double) count;
            int unit = -1;
            // Step up one unit per division while a larger unit is left.
            for (; d >= 1024.0 && unit < units.size() - 1; d /= (double) 1024) {
                unit++;
            }
            // Under 10, one decimal is kept; otherwise the value is rounded. So 1536 gives "1.5
            // KB" and 20480 gives "20 KB". The loop stops at TB, so 2^50 gives "1024 TB".
            return (d < 10.0 ? String.valueOf(((double) Math.round(d * 10)) / 10.0d) : String.valueOf(Math.round(d))) + ' ' + units.get(unit);
        }

        private Companion() {
        }
    }

    /** The companion's pretty, for callers that name the class (Kotlin's companion form). */
    public static String pretty(long count) {
        return Companion.pretty(count);
    }

    /** The companion's parse, for callers that name the class (Kotlin's companion form). */
    public static Map<String, Bytes> parse(String text) {
        return Companion.parse(text);
    }

    public UsageMeter() {
        Map<String, Bytes> map;
        map = EmptyMaps.NONE;
        this.last = map;
    }

    public final Map<String, Bytes> delta(Map<String, Bytes> now) {
        Intrinsics.t(now, "now");
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, Bytes> entry : now.entrySet()) {
            String key = (String) entry.getKey();
            Bytes bytes = (Bytes) entry.getValue();
            Bytes bytes2 = this.last.get(key);
            if (bytes2 == null) {
                bytes2 = new Bytes(0L, 0L);
            }
            long zero = 0;
            // A counter below its last reading is taken as it is.
            if (!(bytes.getUp() < bytes2.getUp() || bytes.getDown() < bytes2.getDown())) {
                bytes = new Bytes(bytes.getUp() - bytes2.getUp(), bytes.getDown() - bytes2.getDown());
            }
            if (bytes.getTotal() > zero) {
                hashMap.put(key, bytes);
            }
        }
        // Keys present before but absent from now are forgotten; the caller's map object itself is
        // kept for the next call.
        this.last = now;
        return hashMap;
    }

    public final void reset() {
        Map map;
        map = EmptyMaps.NONE;
        this.last = map;
    }
}
