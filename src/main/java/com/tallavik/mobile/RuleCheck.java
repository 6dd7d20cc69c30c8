package com.tallavik.mobile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's reading of a rules file in the form RuleBook.toJson writes: "" when the rules can be
 * used, else one sentence naming the first fault. It keeps the limits the app holds when rules are
 * edited, so rules made elsewhere meet the same ones.
 */
final class RuleCheck {
    private static final List<String> GROUPS = Arrays.asList(
        "system", "social", "banking", "trading", "shopping",
        "video", "work", "travel", "browsers", "games", "other");
    private static final String[] SWITCHES = {"wifi", "mobile", "roaming", "onlyInUse", "screenOn"};

    private RuleCheck() {
    }

    static String check(String text) {
        try {
            JSONObject root = new JSONObject(text);
            int version = root.optInt("version", -1);
            if (version != 1) return "Rule format version " + version + " is not supported.";
            JSONObject groups = root.optJSONObject("groups");
            for (String g : keys(groups)) {
                if (!GROUPS.contains(g)) return "Unknown group \"" + g + "\" in the rules.";
                String bad = policy(groups.getJSONObject(g));
                if (!bad.isEmpty()) return bad;
            }
            JSONObject apps = root.optJSONObject("apps");
            for (String app : keys(apps)) {
                JSONObject rule = apps.getJSONObject(app);
                String group = rule.optString("group", "other");
                if (!GROUPS.contains(group)) return "App \"" + app + "\" is in unknown group \"" + group + "\".";
                String bad = policy(rule);
                if (!bad.isEmpty()) return bad;
            }
            JSONObject caps = root.optJSONObject("caps");
            for (String key : keys(caps)) {
                if (!(key.startsWith("app:") && key.length() > 4
                        || key.startsWith("group:") && GROUPS.contains(key.substring(6)))) {
                    return "A cap is set for \"" + key + "\", which is neither an app nor a group.";
                }
                JSONObject cap = caps.getJSONObject(key);
                int mb = cap.getInt("mb");
                if (mb < 1 || mb > 1_000_000) return "A cap must be between 1 MB and 1,000,000 MB.";
                String period = cap.optString("period");
                if (!period.equals("day") && !period.equals("month")) return "A cap counts per day or per month.";
            }
            for (String name : new String[] {"quiet", "study"}) {
                String bad = root.has(name) ? plan(root.getJSONObject(name)) : "";
                if (!bad.isEmpty()) return bad;
            }
            JSONArray wifi = root.optJSONArray("wifiRules");
            if (wifi != null && wifi.length() > 20) return "Up to 20 Wi-Fi networks can have rules of their own.";
            for (int i = 0; wifi != null && i < wifi.length(); i++) {
                JSONObject rule = wifi.getJSONObject(i);
                String name = rule.optString("name");
                if (name.trim().isEmpty() || name.length() > 32) return "A Wi-Fi network needs a name of up to 32 letters.";
                for (String g : strings(rule.optJSONArray("rest"))) {
                    if (!GROUPS.contains(g) || g.equals("system")) return "A Wi-Fi network rests a group that cannot rest.";
                }
            }
            return "";
        } catch (JSONException e) {
            return "The rules cannot be read.";
        }
    }

    /** The rules of a fresh book: every group allowed everywhere, banking and trading direct. */
    static String fresh() {
        try {
            JSONObject groups = new JSONObject();
            for (String g : GROUPS) {
                JSONObject policy = new JSONObject().put("wifi", true).put("mobile", true).put("roaming", true);
                if (g.equals("banking") || g.equals("trading")) policy.put("route", "direct");
                groups.put(g, policy);
            }
            return new JSONObject()
                .put("version", 1)
                .put("groups", groups)
                .put("apps", new JSONObject())
                .put("newAppAllowed", false)
                .put("atSea", new JSONObject().put("allowGroups", new JSONArray()).put("allowApps", new JSONArray()))
                .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value of a wrong kind throws, and reads as unreadable rules. */
    private static String policy(JSONObject o) throws JSONException {
        for (String key : SWITCHES) {
            if (o.has(key)) o.getBoolean(key);
        }
        String route = o.has("route") ? o.getString("route") : "vpn";
        return route.equals("vpn") || route.equals("direct") ? "" : "Unknown route \"" + route + "\".";
    }

    /** A quiet or study time. */
    private static String plan(JSONObject q) throws JSONException {
        JSONArray windows = q.optJSONArray("windows");
        if (windows != null && windows.length() > 6) return "No more than 6 quiet times.";
        for (int i = 0; windows != null && i < windows.length(); i++) {
            JSONObject w = windows.getJSONObject(i);
            int from = w.optInt("from", -1);
            int to = w.optInt("to", -1);
            JSONArray days = w.optJSONArray("days");
            boolean good = from >= 0 && from < 1440 && to >= 0 && to < 1440 && from != to
                && days != null && days.length() > 0;
            for (int d = 0; good && d < days.length(); d++) good = days.getInt(d) >= 1 && days.getInt(d) <= 7;
            if (!good) return "A quiet time needs a start and an end that differ, and at least one day.";
        }
        for (String g : strings(q.optJSONArray("groups"))) {
            if (!GROUPS.contains(g) || g.equals("system")) return "Quiet hours cannot include that group.";
        }
        int limit = q.optInt("limitMin", 0);
        if (limit < 0 || limit > 1440) return "The daily limit must be between 0 and 1440 minutes.";
        if (q.optString("name").length() > 30) return "The name can have 30 letters at most.";
        if (q.optString("why").length() > 140) return "The reason can have 140 letters at most.";
        List<String> keep = strings(q.optJSONArray("sitesKeep"));
        if (strings(q.optJSONArray("sites")).size() + keep.size() > 300) return "No more than 300 sites.";
        for (String site : keep) {
            if (!site(site)) return "A site that stays on must be a site name like example.com.";
        }
        return "";
    }

    /** Two or more labels of lower-case letters, digits and inner hyphens. */
    private static boolean site(String s) {
        if (s.length() < 4 || s.length() > 253 || s.indexOf('.') < 0) return false;
        for (String label : s.split("\\.", -1)) {
            if (label.isEmpty() || label.length() > 63 || label.startsWith("-") || label.endsWith("-")
                    || !label.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '-')) {
                return false;
            }
        }
        return true;
    }

    private static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        if (o != null) {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) out.add(it.next());
        }
        return out;
    }

    private static List<String> strings(JSONArray a) throws JSONException {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getString(i));
        return out;
    }
}
