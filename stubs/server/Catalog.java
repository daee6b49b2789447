// Part of the stand-in for the TV service's REST back-end (tests and the start command):
// reads /server/data.json (users, channels, programme templates) and makes the week of programmes
// (3 days back to 4 days ahead of the server's clock) and the JSON shapes of channels and programmes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {

    static final class Data {
        String zone = "UTC";
        long tokenLifetimeSeconds = 3600;
        int catchupDays = 7;
        List<String> pairingCodes = List.of();
        JsonObject appVersion, config;
        List<User> users = List.of();
        List<Chan> channels = List.of();
    }

    /** A user of the data file plus what the server keeps for them. */
    static final class User {
        String email, password, firstName;
        boolean enabled = true, inHome = true;
        int maxStreams = 2;
        long storageHours = 100;
        List<String> channels = List.of();
        transient Map<String, Prog> recordings = new LinkedHashMap<>();   // recording ID (= programme ID) -> programme
        transient List<String> autoSeries = new ArrayList<>();
        transient Map<String, JsonObject> lists = new LinkedHashMap<>();  // list ID -> {ID, name, type, tags, items}
        transient Map<String, Double> positions = new HashMap<>();        // "catchup:<programme>" / "recording:<id>" -> seconds
    }

    static final class Chan {
        String ID, epgID, name, type;
        int number;
        Map<String, Boolean> permissions = Map.of();
        List<Template> programmes = List.of();

        boolean may(String kind) {
            return permissions.getOrDefault(kind, true);
        }
    }

    static final class Template {
        String title, description;
        int minutes = 30;
        boolean series, noCatchup, noRecording, noStartover;
        List<String> episodes, kijkwijzer;
    }

    /** One programme of the week. */
    static final class Prog {
        String id, group, episodeTitle;
        Chan ch;
        Template t;
        long start, end;
        int season, episode;

        String seriesId() {
            return t.series ? group : null;
        }

        long duration() {
            return end - start;
        }
    }

    final Data data;
    private long builtDay = Long.MIN_VALUE;
    private final List<Prog> week = new ArrayList<>();
    private final Map<String, Prog> byId = new HashMap<>();

    Catalog() {
        try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/data.json", e);
        }
        data.channels.sort(Comparator.comparingInt(c -> c.number));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Chan channel(String idOrEpg) {
        for (Chan c : data.channels) if (c.ID.equals(idOrEpg) || c.epgID.equals(idOrEpg)) return c;
        return null;
    }

    User user(String email) {
        for (User u : data.users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The programmes of every channel, by channel number and start; remade when the day changes. */
    synchronized List<Prog> week() {
        ZoneId zone = ZoneId.of(data.zone);
        long today = LocalDate.now(zone).toEpochDay();
        if (today == builtDay) return week;
        week.clear();
        byId.clear();
        for (Chan c : data.channels) {
            int n = c.programmes.size();
            for (long d = today - 3; d <= today + 4 && n > 0; d++) {
                LocalDate date = LocalDate.ofEpochDay(d);
                long t = date.atStartOfDay(zone).toEpochSecond(), dayEnd = date.plusDays(1).atStartOfDay(zone).toEpochSecond();
                for (int k = 0, i = (int) Math.floorMod(d, (long) n); t < dayEnd; k++, i++) {
                    Prog p = new Prog();
                    p.ch = c;
                    p.t = c.programmes.get(i % n);
                    p.start = t;
                    p.end = t = Math.min(dayEnd, t + p.t.minutes * 60L);
                    p.id = c.ID + "-" + p.start;
                    p.group = c.ID + "-" + slug(p.t.title);
                    p.season = date.getYear() % 100;
                    p.episode = date.getDayOfYear();
                    if (p.t.episodes != null) p.episodeTitle = p.t.episodes.get((int) Math.floorMod(d + k, (long) p.t.episodes.size()));
                    week.add(p);
                    byId.put(p.id, p);
                }
            }
        }
        builtDay = today;
        return week;
    }

    synchronized Prog program(String id) {
        week();
        return id == null ? null : byId.get(id);
    }

    Long catchupUntil(Prog p) {
        return p.ch.may("catchup") && !p.t.noCatchup ? p.end + data.catchupDays * 86400L : null;
    }

    /** Whether a programme can be replayed now: started (start-over if still on), inside the catch-up window. */
    boolean replayable(Prog p, long now) {
        Long until = catchupUntil(p);
        return until != null && p.start <= now && now < until && (p.end <= now || !p.t.noStartover);
    }

    boolean recordable(Prog p) {
        return p.ch.may("recording") && !p.t.noRecording;
    }

    Map<String, Object> channelJson(Chan c, String base) {
        boolean live = c.may("live"), catchup = c.may("catchup"), rec = c.may("recording");
        return m("ID", c.ID, "epgID", c.epgID, "name", c.name, "number", c.number, "type", c.type, "visible", true,
                "images", m("logo", base + "images/logo/" + c.ID + ".png"), "additionalInformation", m(),
                "permissions", m("live", perms(live, live && catchup, false), "catchup", perms(catchup, catchup, true),
                        "recording", perms(rec, rec, true)));
    }

    private static Map<String, Object> perms(boolean allowed, boolean restart, boolean seekForward) {
        return m("isAllowed", allowed, "allowRestart", restart, "allowPause", allowed,
                "allowSeekForward", allowed && seekForward, "allowSeekBackwards", allowed);
    }

    Map<String, Object> programJson(Prog p, String base, boolean details) {
        return m("ID", p.id, "start", p.start, "end", p.end, "catchupAvailableUntil", catchupUntil(p),
                "title", p.t.title, "episodeTitle", p.episodeTitle, "description", details ? p.t.description : null,
                "seriesID", p.seriesId(), "channelID", p.ch.ID, "isFiller", false, "images", images(p, base),
                "parentalGuidance", m("kijkwijzer", p.t.kijkwijzer == null ? List.of() : p.t.kijkwijzer),
                "seasonNumber", p.t.series ? p.season : null, "episodeNumber", p.t.series ? p.episode : null,
                "restrictions", m("startoverDisabled", !p.ch.may("catchup") || p.t.noCatchup || p.t.noStartover,
                        "catchupDisabled", catchupUntil(p) == null, "recordingDisabled", !recordable(p)));
    }

    Map<String, Object> images(Prog p, String base) {
        return m("thumbnail", m("url", base + "images/program/" + p.group + ".png", "attribution", p.ch.name));
    }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** A JSON object from key, value pairs; null values are left out when written. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
}
