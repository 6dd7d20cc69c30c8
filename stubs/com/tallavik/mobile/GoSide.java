/*
 * Stand-in for the parts of the Go library behind com.tallavik.mobile that need the outside world:
 * the fleet, enrolment, licence and update servers, which cannot be reached from here, and the
 * packet engine, which moves no packets. Nothing is ever dialled. Each answer is the one the app's
 * callers already handle for an unreachable server: a refusal, "offline", "stopped", or a thrown
 * java.lang.Exception where the Go side would return an error. A licence read always refuses and a
 * PIN reset code never checks out. The engine that Mobile.start hands back keeps the settings it is
 * given, moves no packets itself and closes the interface descriptor it owns when stopped. The host
 * (the start's phone, and tests through com.tallavik.mobile.Engines) feeds it what the apps on the
 * phone do: passed() counts bytes an app moved through the tunnel into the per-app counters that
 * usage() and totals() report; tries() is an app reaching a host name, which the engine stops or
 * lets through by what it was told (holds, rules for the network it is on, at sea, study and quiet
 * sites) and reports through Host.flow. The site catalog is the one the app ships (sites.json).
 */
package com.tallavik.mobile;

import com.tallavik.app.rules.Sites;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.atomic.AtomicInteger;

final class GoSide {
    static final String STOPPED = "stopped";
    static final String NO_ANSWER = "{\"ok\":false}";
    static final String OFFLINE =
        "{\"state\":\"offline\",\"why\":\"The update site cannot be reached from this build.\"}";
    static final String LICENCE_REFUSED =
        "{\"ok\":false,\"error\":\"Licence codes cannot be checked in this build.\"}";
    static final String NO_SERVER = "Cannot reach the server. Nothing was changed.";
    static final String NO_SERVERS = "[]";

    private static final AtomicInteger refs = new AtomicInteger();
    private static final Map<Integer, Engine> engines = new ConcurrentHashMap<>();

    private GoSide() {
    }

    /** A fresh refnum, as the Go side gives each object it hands to Java. */
    static int ref() {
        return refs.incrementAndGet();
    }

    /** A request to a server: it is not reached, which Go reports as an error. */
    static RuntimeException unreachable(String words) {
        return GoSide.<RuntimeException>sneaky(new Exception(words));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** Only the licence issuer can sign a PIN reset code, and it is not here. */
    static boolean resetCodeGood() {
        return false;
    }

    /** Starts an engine on the interface descriptor [fd], which it now owns. */
    static int start(int fd, int mtu, String rules, Host host) {
        int ref = ref();
        engines.put(ref, new Engine(fd, mtu, rules, host));
        return ref;
    }

    static Engine engine(int ref) {
        return engines.computeIfAbsent(ref, r -> new Engine(-1, 0, "", null));
    }

    /** The engine's settings as last given; it filters and counts nothing. */
    static final class Engine {
        final int fd;
        final int mtu;
        final Host host;
        volatile String rules;
        volatile String network = "";
        volatile boolean vpnOn;
        volatile boolean atSea;
        volatile String dns = "";
        volatile String upstream = "";
        volatile boolean isolation;
        volatile String isolationKeep = "";
        volatile boolean hiddenDns;
        volatile boolean boost;
        volatile String holds = "";
        volatile String slowApps = "";
        volatile int slowKbit;
        volatile String tunnel = "";
        /** The per-app byte counters since the start, {up, down} by app. */
        private final Map<String, long[]> counted = new HashMap<>();
        final Map<String, Integer> allowed = new ConcurrentHashMap<>();
        private final Map<String, Long> allowedUntil = new ConcurrentHashMap<>();
        private boolean stopped;

        Engine(int fd, int mtu, String rules, Host host) {
            this.fd = fd;
            this.mtu = mtu;
            this.rules = rules;
            this.host = host;
        }

        void allowFor(String app, int seconds) {
            allowed.put(app, seconds);
            allowedUntil.put(app, System.currentTimeMillis() + seconds * 1000L);
        }

        /** [app] moved [up] and [down] bytes through the tunnel. */
        synchronized void passed(String app, long up, long down) {
            long[] bytes = counted.computeIfAbsent(app, a -> new long[2]);
            bytes[0] += up;
            bytes[1] += down;
        }

        /** The counters as the core reports them: {"app":{"up":n,"down":n}}. */
        synchronized String usage() {
            JSONObject all = new JSONObject();
            try {
                for (Map.Entry<String, long[]> e : counted.entrySet()) {
                    all.put(e.getKey(), new JSONObject().put("up", e.getValue()[0]).put("down", e.getValue()[1]));
                }
            } catch (org.json.JSONException ignored) {
                // Names and numbers always go into JSON.
            }
            return all.toString();
        }

        synchronized String totals() {
            long up = 0, down = 0;
            for (long[] bytes : counted.values()) {
                up += bytes[0];
                down += bytes[1];
            }
            return "{\"up\":" + up + ",\"down\":" + down + "}";
        }

        /**
         * [app] reaches [site]: a resting site stops its name lookup (network "name", the reason is the matched
         * pattern); any other stop is a connection stopped with the reason it was told or the network's words;
         * otherwise it passes (2 through the VPN tunnel, else 1).
         */
        void tries(String app, String site) {
            if (host == null) return;
            try {
                JSONObject hold = new JSONObject(holds.isEmpty() ? "{}" : holds);
                JSONObject book = new JSONObject(rules.isEmpty() ? "{}" : rules);
                String pattern = hold.optBoolean("paused") ? null : resting(book, hold, site);
                if (pattern != null) {
                    host.flow(app, "name", site, 0, pattern, 0, 0);
                    return;
                }
                String why = hold.optBoolean("paused") ? null : why(book, hold, app);
                String route = policy(book, app, "route");
                int verdict = why != null ? 0 : !tunnel.isEmpty() && !"direct".equals(route) ? 2 : 1;
                host.flow(app, "tcp", site, verdict, why == null ? "" : why, 0, 0);
            } catch (org.json.JSONException e) {
                host.flow(app, "tcp", site, 0, "The rules could not be read.", 0, 0);
            }
        }

        /** Why [app] is stopped here, or null. */
        private String why(JSONObject book, JSONObject hold, String app) throws org.json.JSONException {
            String group = group(book, app);
            JSONArray only = hold.optJSONArray("only");
            if (only != null && !has(only, app)) return hold.optString("onlyReason");
            JSONObject held = hold.optJSONObject("apps");
            if (held != null && held.has(app)) return held.getString(app);
            JSONObject groups = hold.optJSONObject("groups");
            JSONArray except = hold.optJSONArray("except");
            if (groups != null && groups.has(group) && (except == null || !has(except, app))) return groups.getString(group);
            Long until = allowedUntil.get(app);
            if (until != null && until > System.currentTimeMillis()) return null;
            JSONObject sea = book.optJSONObject("atSea");
            if (atSea && sea != null && !has(sea.optJSONArray("allowApps"), app) && !has(sea.optJSONArray("allowGroups"), group)) {
                return "Blocked at sea";
            }
            String net = network.isEmpty() ? "wifi" : network;
            JSONObject apps = book.optJSONObject("apps");
            String allowed = apps != null && apps.has(app) ? policy(book, app, net) : null;
            if (allowed == null ? !book.optBoolean("newAppAllowed", true) : !Boolean.parseBoolean(allowed)) {
                return net.equals("mobile") ? "Blocked on mobile data" : net.equals("roaming") ? "Blocked when roaming" : "Blocked on Wi-Fi";
            }
            if (Boolean.parseBoolean(policy(book, app, "onlyInUse"))) {
                String idle = host.idle(app);
                if (idle != null && !idle.isEmpty()) return idle;
            }
            return null;
        }

        private static String group(JSONObject book, String app) {
            JSONObject apps = book.optJSONObject("apps");
            JSONObject rule = apps == null ? null : apps.optJSONObject(app);
            return rule == null ? "other" : rule.optString("group", "other");
        }

        /** The app's own [key], else its group's, as text; null when neither sets it. */
        private static String policy(JSONObject book, String app, String key) {
            JSONObject apps = book.optJSONObject("apps");
            JSONObject own = apps == null ? null : apps.optJSONObject(app);
            if (own != null && own.has(key)) return own.optString(key);
            JSONObject groups = book.optJSONObject("groups");
            JSONObject group = groups == null ? null : groups.optJSONObject(group(book, app));
            return group != null && group.has(key) ? group.optString(key) : null;
        }

        private static boolean has(JSONArray list, String name) {
            for (int i = 0; list != null && i < list.length(); i++) if (name.equals(list.optString(i))) return true;
            return false;
        }

        /** The pattern of a study or quiet plan that rests [site] now, or null. */
        private String resting(JSONObject book, JSONObject hold, String site) {
            ZonedDateTime now = Instant.now().atOffset(ZoneOffset.ofTotalSeconds(hold.optInt("zone"))).toZonedDateTime();
            int day = now.getDayOfWeek().getValue();
            int minute = now.getHour() * 60 + now.getMinute();
            String name = site.toLowerCase().replaceAll("\\.$", "");
            for (String plan : new String[] {"study", "quiet"}) {
                JSONObject p = book.optJSONObject(plan);
                if (p == null || !p.optBoolean("on") || hold.optBoolean(plan + "Off") || !covers(p.optJSONArray("windows"), day, minute)) continue;
                JSONArray keep = p.optJSONArray("sitesKeep");
                for (int i = 0; keep != null && i < keep.length(); i++) if (Sites.Companion.under(name, keep.optString(i))) return null;
                JSONArray sites = p.optJSONArray("sites");
                for (int i = 0; sites != null && i < sites.length(); i++) {
                    for (String domain : domains(sites.optString(i))) if (Sites.Companion.under(name, domain)) return "." + domain;
                }
            }
            return null;
        }

        private static boolean covers(JSONArray windows, int day, int minute) {
            int yesterday = day == 1 ? 7 : day - 1;
            for (int i = 0; windows != null && i < windows.length(); i++) {
                JSONObject w = windows.optJSONObject(i);
                int from = w.optInt("from"), to = w.optInt("to");
                JSONArray days = w.optJSONArray("days");
                boolean today = has(days, String.valueOf(day)), before = has(days, String.valueOf(yesterday));
                if (from < to ? today && minute >= from && minute < to : today && minute >= from || before && minute < to) return true;
            }
            return false;
        }

        /** The domains of a catalog service id, or the entry itself when it is a domain. */
        private String[] domains(String entry) {
            if (host instanceof android.content.Context) {
                try (InputStream in = ((android.content.Context) host).getAssets().open("sites.json")) {
                    Sites.Service service = Sites.Companion.read(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getById().get(entry);
                    if (service != null) return service.getDomains().toArray(new String[0]);
                } catch (Exception ignored) {
                    // Without the catalog an entry stands for itself.
                }
            }
            return new String[] {entry};
        }

        synchronized void stop() {
            if (stopped) return;
            stopped = true;
            tunnel = "";
            if (fd < 0) return;
            try {
                android.os.ParcelFileDescriptor.adoptFd(fd).close();
            } catch (Throwable ignored) {
                // Nothing more can be done with a descriptor that will not close.
            }
        }
    }
}
