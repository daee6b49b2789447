// A stand-in for the TV service's REST back-end, for tests and the start command: a small HTTP
// server on 127.0.0.1 answering the endpoints the app's api/* classes call, computed from
// /server/data.json (see Catalog) and in-memory state (tokens, sessions, recordings, lists, positions).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import server.Catalog.Chan;
import server.Catalog.Prog;
import server.Catalog.User;

import static server.Catalog.m;
import static server.Catalog.now;

public final class BackendServer {

    /** An error answer: the status code and {"code", "message"}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    record Res(int code, byte[] body, String type) {
    }

    record Token(User user, long expires) {
    }

    record Session(String id, User user, String channel, String recording, String what, long[] seen) {
    }

    static final class Req {
        final String method, auth;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> q = new HashMap<>();
        final JsonElement body;

        Req(HttpExchange x, byte[] in) {
            method = x.getRequestMethod();
            auth = x.getRequestHeaders().getFirst("Authorization");
            for (String s : x.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) seg.add(dec(s));
            String query = x.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            String text = new String(in, StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** Whether this is a request with the method ("*" any) and exactly these path segments ("*" any). */
        boolean is(String m, String... path) {
            if (!m.equals("*") && !m.equals(method) || path.length != seg.size()) return false;
            for (int i = 0; i < path.length; i++) if (!path[i].equals("*") && !path[i].equals(seg.get(i))) return false;
            return true;
        }

        String seg(int i) {
            return seg.get(i);
        }

        String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        long num(String k, long def) {
            try {
                return q(k) == null ? def : (long) Double.parseDouble(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String str(String k) {
            JsonElement e = body.isJsonObject() ? body.getAsJsonObject().get(k) : null;
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Catalog cat = new Catalog();
    private final HttpServer http;
    private final HttpsServer https;   // the DRM licence URL must be https: same routes, key in licence.p12
    private final String licenceBase;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, String> pairings = new HashMap<>();  // pairing code -> e-mail of who paired
    private final Map<String, Integer> counts = new HashMap<>();   // "search:<query>", "play:<group>", "analytics:<event>"
    private int nextId;

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        licenceBase = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        https.start();
    }

    /** The TLS key and certificate (CN and IP 127.0.0.1, self-signed) of licence.p12, password "standin". */
    public static SSLContext sslContext() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/licence.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app prefixes its request paths with, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange x) throws IOException {
        Res res;
        try {
            Req r = new Req(x, x.getRequestBody().readAllBytes());
            synchronized (this) {
                res = route(r);
            }
        } catch (Fail f) {
            res = json(f.code, m("code", f.code, "message", f.getMessage()));
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException e) {
            res = json(400, m("code", 400, "message", "BAD_REQUEST"));
        } catch (RuntimeException e) {
            res = json(500, m("code", 500, "message", String.valueOf(e)));
        }
        x.getResponseHeaders().set("Content-Type", res.type);
        x.sendResponseHeaders(res.code, res.body == null ? -1 : res.body.length);
        if (res.body != null) x.getResponseBody().write(res.body);
        x.close();
    }

    private static Res json(int code, Object o) {
        return new Res(code, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Res ok(Object o) {
        return json(200, o);
    }

    static final Res NO_CONTENT = new Res(204, null, "application/json");

    private Res route(Req r) {
        if (r.seg.isEmpty()) throw new Fail(404, "NOT_FOUND");
        switch (r.seg(0)) {
            case "appversion": if (r.is("GET", "appversion")) return appVersion(r); break;
            case "config": if (r.is("GET", "config")) return ok(cat.data.config); break;
            case "auth": case "qr": return auth(r);
            case "channels":
                if (r.is("GET", "channels", "list")) return ok(channels(null));
                if (r.is("GET", "channels", "subscribed")) return ok(channels(user(r)));
                break;
            case "guide": return guide(r);
            case "play": return r.seg.size() > 1 && r.seg(1).equals("position") ? position(r) : play(r);
            case "recordings": return recordings(r);
            case "lists": return lists(r);
            case "search": case "vod": return new Search(this, cat, base, r).answer();
            case "analytics":
                if (r.is("POST", "analytics", "*")) {
                    count("analytics:" + r.seg(1));
                    return NO_CONTENT;
                }
                break;
            case "images": if (r.is("GET", "images", "*", "*")) return image(r.seg(1), r.seg(2)); break;
            case "stream": if (r.is("GET", "stream", "*", "manifest.mpd")) return manifest(r.seg(1)); break;
            case "licence": if (r.is("POST", "licence")) return licence(r); break;
            default:
        }
        throw new Fail(404, "NOT_FOUND");
    }

    // ---- start-up and auth

    private Res appVersion(Req r) {
        JsonObject a = cat.data.appVersion, note = a.getAsJsonObject("notification").deepCopy();
        String v = r.q("appVersion");
        boolean outdated = v == null || compare(v, a.get("latestVersion").getAsString()) < 0;
        if (!outdated) note.addProperty("delay", 10L * 365 * 86400 * 1000);  // up to date: no reminder for years
        return ok(m("blocked", v != null && compare(v, a.get("minVersion").getAsString()) < 0, "storeButton", outdated,
                "storeUrl", a.get("storeUrl").getAsString(), "notification", note));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        return i < v.length && v[i].matches("\\d+") ? Integer.parseInt(v[i]) : 0;
    }

    private Res auth(Req r) {
        if (r.is("POST", "auth", "credentialLogin")) {
            User u = r.str("username") == null ? null : cat.user(r.str("username"));
            if (u == null || !u.password.equals(r.str("password"))) throw new Fail(401, "INVALID_CREDENTIALS");
            if (!u.enabled) throw new Fail(403, "USER_DISABLED");
            return ok(issue(u));
        }
        if (r.is("POST", "auth", "refresh")) {
            User u = refreshTokens.remove(String.valueOf(r.str("refreshToken")));
            if (u == null) throw new Fail(401, "INVALID_REFRESH_TOKEN");
            if (!u.enabled) throw new Fail(403, "USER_DISABLED");
            return ok(issue(u));
        }
        if (r.is("POST", "auth", "generateToken")) return ok(issue(user(r)));
        if (r.is("GET", "auth", "info")) {
            User u = user(r);
            return ok(m("firstName", u.firstName, "email", u.email));
        }
        if (r.is("POST", "qr", "login")) {
            User u = user(r);
            String code = r.q("code") != null ? r.q("code") : r.str("code");
            if (code == null || !code.matches("\\d{6}")) throw new Fail(400, "INVALID_CODE");
            if (!cat.data.pairingCodes.contains(code)) throw new Fail(404, "UNKNOWN_CODE");
            pairings.put(code, u.email);
            return NO_CONTENT;
        }
        throw new Fail(404, "NOT_FOUND");
    }

    private Map<String, Object> issue(User u) {
        String token = randomId(), refresh = randomId();
        tokens.put(token, new Token(u, now() + cat.data.tokenLifetimeSeconds));
        refreshTokens.put(refresh, u);
        return m("token", token, "refreshToken", refresh);
    }

    private static String randomId() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The user of the request's access token, or null for none; an unknown or expired token counts as none. */
    User userOrNull(Req r) {
        String a = r.auth == null ? null : r.auth.replaceFirst("^Bearer ", "").trim();
        Token t = a == null ? null : tokens.get(a);
        return t == null || t.expires <= now() || !t.user.enabled ? null : t.user;
    }

    User user(Req r) {
        User u = userOrNull(r);
        if (u == null) throw new Fail(401, "UNAUTHORIZED");
        return u;
    }

    void count(String key) {
        counts.merge(key, 1, Integer::sum);
    }

    List<String> trackedQueries() {
        List<String> out = new ArrayList<>();
        for (String k : counts.keySet()) if (k.startsWith("search:")) out.add(k.substring(7));
        return out;
    }

    int counted(String key) {
        return counts.getOrDefault(key, 0);
    }

    // ---- channels and guide

    private List<Object> channels(User u) {
        List<Object> out = new ArrayList<>();
        for (Chan c : cat.data.channels) if (u == null || u.channels.contains(c.ID)) out.add(cat.channelJson(c, base));
        return out;
    }

    private Res guide(Req r) {
        long now = now();
        if (r.is("GET", "guide", "channels", "list") || r.is("GET", "guide", "channels", "nownext")) {
            boolean nowNext = r.seg(2).equals("nownext"), details = !"false".equals(r.q("includeDetails"));
            long start = seconds(r.num("start", now)), end = seconds(r.num("end", start + 3 * 3600));
            long limit = Math.max(1, r.num("numberOfResults", 2));
            List<Chan> asked = new ArrayList<>();
            if (r.q("channels") == null) asked.addAll(cat.data.channels);
            else for (String id : r.q("channels").split(",")) if (cat.channel(id.trim()) != null) asked.add(cat.channel(id.trim()));
            Map<String, List<Object>> out = new LinkedHashMap<>();
            for (Chan c : asked) {
                List<Object> progs = new ArrayList<>();
                for (Prog p : cat.week()) {
                    if (p.ch != c || p.end <= start || (nowNext ? progs.size() >= limit : p.start >= end)) continue;
                    progs.add(cat.programJson(p, base, details));
                }
                out.put(c.ID, progs);
            }
            return ok(out);
        }
        if (r.is("GET", "guide", "recommended")) {
            User u = userOrNull(r);
            List<Object> out = new ArrayList<>();
            for (Prog p : cat.week())
                if (p.ch.type.equals("TV") && p.start <= now && now < p.end && (u == null || u.channels.contains(p.ch.ID)))
                    out.add(m("channelID", p.ch.ID, "program", cat.programJson(p, base, !"false".equals(r.q("includeDetails")))));
            return ok(out);
        }
        if (r.is("GET", "guide", "*", "details", "*")) return ok(cat.programJson(program(r.seg(1), r.seg(3)), base, true));
        throw new Fail(404, "NOT_FOUND");
    }

    /** Epoch seconds from a query value that may be in milliseconds. */
    private static long seconds(long v) {
        return v > 100_000_000_000L ? v / 1000 : v;
    }

    Chan channel(String id) {
        Chan c = cat.channel(id);
        if (c == null) throw new Fail(404, "CHANNEL_NOT_FOUND");
        return c;
    }

    Prog program(String channel, String id) {
        Chan c = channel(channel);
        Prog p = cat.program(id);
        if (p == null || p.ch != c) throw new Fail(404, "PROGRAM_NOT_FOUND");
        return p;
    }

    // ---- playback

    private Res play(Req r) {
        long now = now();
        if (r.is("POST", "play", "update") || r.is("POST", "play", "stop")) {
            User u = user(r);
            String rec = r.str("recordingID"), ch = r.str("channelID");
            boolean found = false;
            for (Iterator<Session> it = openSessions(now).iterator(); it.hasNext(); ) {
                Session s = it.next();
                if (s.user != u || !(rec != null ? rec.equals(s.recording) : s.channel.equals(ch))) continue;
                found = true;
                if (r.seg(1).equals("stop")) it.remove();
                else s.seen[0] = now;
            }
            if (r.seg(1).equals("stop")) return NO_CONTENT;
            if (!u.inHome) throw new Fail(405, "OUT_OF_HOME");
            if (!found) throw new Fail(404, "SESSION_NOT_FOUND");
            return NO_CONTENT;
        }
        String kind = r.seg.size() > 2 ? r.seg(1) : "";
        if (!r.is("POST", "play", "live", "*") && !r.is("POST", "play", "catchup", "*", "*") && !r.is("POST", "play", "recording", "*"))
            throw new Fail(404, "NOT_FOUND");
        User u = user(r);
        Prog p = null;
        Chan c;
        if (kind.equals("recording")) {
            p = u.recordings.get(r.seg(2));
            if (p == null || p.start > now) throw new Fail(404, "RECORDING_NOT_FOUND");
            c = p.ch;
        } else {
            c = channel(r.seg(2));
            if (kind.equals("catchup")) {
                p = program(c.ID, r.seg(3));
                if (p.start > now || (cat.catchupUntil(p) != null && cat.catchupUntil(p) <= now)) throw new Fail(404, "PROGRAM_NOT_AVAILABLE");
                if (!cat.replayable(p, now)) throw new Fail(403, "NOT_ALLOWED");
            }
        }
        if (!u.channels.contains(c.ID) || !c.may(kind)) throw new Fail(403, "NOT_ALLOWED");
        if (!u.inHome) throw new Fail(405, "OUT_OF_HOME");
        String rec = kind.equals("recording") ? p.id : null;
        Collection<Session> open = openSessions(now);
        open.removeIf(s -> s.user == u && (rec != null ? rec.equals(s.recording) : s.recording == null && s.channel.equals(c.ID)));
        if (open.stream().filter(s -> s.user == u).count() >= u.maxStreams) throw new Fail(403, "TOO_MANY_STREAMS");
        Session s = new Session(randomId(), u, c.ID, rec, kind + " " + c.ID + (p == null ? "" : " " + p.id), new long[]{now});
        sessions.put(s.id, s);
        if (kind.equals("catchup")) count("play:" + p.group);
        Double last = p == null ? null : u.positions.get(kind + ":" + p.id);
        return ok(m("URL", base + "stream/" + s.id + "/manifest.mpd", "drmDetails", m("token", s.id, "laUrl", licenceBase + "licence"),
                "restrictions", m("allowSeekForward", !kind.equals("live"), "allowSeekBackwards", c.may("catchup") || p != null),
                "lastPosition", last, "isMulticast", false, "isTimeShifted", kind.equals("catchup") && now < p.end));
    }

    /** The sessions still alive (updated within three update periods), as a live view of the map. */
    private Collection<Session> openSessions(long now) {
        long timeout = 3 * Long.parseLong(cat.data.config.get("sessionUpdateFrequency").getAsString());
        sessions.values().removeIf(s -> s.seen[0] + timeout < now);
        return sessions.values();
    }

    /** The stream's DASH manifest: Widevine-protected (key id from the session), video in three sizes, audio in Dutch and English. */
    private Res manifest(String session) {
        Session s = sessions.get(session);
        if (s == null) throw new Fail(404, "SESSION_NOT_FOUND");
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\""
                + " xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT60S\">\n"
                + "  <!-- stand-in stream of session " + s.id + ": " + s.what + " -->\n  <Period id=\"0\" start=\"PT0S\">\n");
        String protection = "      <ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\" cenc:default_KID=\"" + keyId(s) + "\"/>\n"
                + "      <ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>\n";
        // Only manifest.mpd is routed under stream, so the init and segment paths this template
        // names get a 404 from route. A player gets the manifest but no media.
        mpd.append("    <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\" segmentAlignment=\"true\">\n").append(protection)
                .append("      <SegmentTemplate timescale=\"1000\" duration=\"2000\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\" startNumber=\"1\"/>\n");
        int[][] sizes = {{1920, 1080, 6000000}, {1280, 720, 3000000}, {640, 360, 800000}};
        for (int[] v : sizes) {
            mpd.append("      <Representation id=\"v").append(v[1]).append("\" codecs=\"avc1.64001f\" width=\"").append(v[0])
                    .append("\" height=\"").append(v[1]).append("\" bandwidth=\"").append(v[2]).append("\"/>\n");
        }
        mpd.append("    </AdaptationSet>\n");
        int id = 1;
        for (String lang : new String[]{"nl", "en"}) {
            mpd.append("    <AdaptationSet id=\"").append(id++).append("\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"").append(lang).append("\">\n").append(protection)
                    .append("      <SegmentTemplate timescale=\"1000\" duration=\"2000\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\" startNumber=\"1\"/>\n")
                    .append("      <Representation id=\"a").append(lang).append("\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\" bandwidth=\"128000\"/>\n")
                    .append("    </AdaptationSet>\n");
        }
        mpd.append("  </Period>\n</MPD>\n");
        return new Res(200, mpd.toString().getBytes(StandardCharsets.UTF_8), "application/dash+xml");
    }

    /** The content key id of a session's stream (a UUID made from its id). */
    private static String keyId(Session s) {
        return java.util.UUID.nameUUIDFromBytes(s.id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** A Widevine licence request (token = the stream session, kid of its manifest, drm_info = the CDM's challenge). */
    private Res licence(Req r) {
        Session s = r.str("token") == null ? null : sessions.get(r.str("token"));
        if (s == null) throw new Fail(403, "INVALID_TOKEN");
        if (!keyId(s).equals(r.str("kid"))) throw new Fail(403, "WRONG_KEY_ID");
        JsonElement challenge = r.body.getAsJsonObject().get("drm_info");
        if (challenge == null || !challenge.isJsonArray() || challenge.getAsJsonArray().isEmpty()) throw new Fail(400, "NO_CHALLENGE");
        count("licence:" + s.id);
        // The answer is a line of text naming the key id, not a Widevine licence message built
        // from the challenge as a Widevine licence server returns.
        return new Res(200, ("licence " + keyId(s) + " for " + s.what).getBytes(StandardCharsets.UTF_8), "application/octet-stream");
    }

    private Res image(String kind, String file) {
        String name = file.replaceFirst("\\.png$", "");
        boolean known = kind.equals("logo") ? cat.channel(name) != null
                : kind.equals("program") && cat.week().stream().anyMatch(p -> p.group.equals(name));
        if (!known) throw new Fail(404, "IMAGE_NOT_FOUND");
        BufferedImage img = new BufferedImage(kind.equals("logo") ? 128 : 320, kind.equals("logo") ? 128 : 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.8f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Res(200, out.toByteArray(), "image/png");
    }

    // ---- positions

    private Res position(Req r) {
        User u = user(r);
        if (r.is("GET", "play", "position", "catchups") || r.is("GET", "play", "position", "recordings")) {
            String prefix = r.seg(2).replaceFirst("s$", ":");
            List<Object> out = new ArrayList<>();
            u.positions.forEach((k, v) -> {
                if (k.startsWith(prefix)) out.add(m("id", k.substring(prefix.length()), "position", v));
            });
            return ok(out);
        }
        String id;
        if (r.is("*", "play", "position", "catchup", "*", "*")) id = program(r.seg(3), r.seg(4)).id;
        else if (r.is("*", "play", "position", "recording", "*")) {
            id = r.seg(3);
            if (!u.recordings.containsKey(id)) throw new Fail(404, "RECORDING_NOT_FOUND");
        } else throw new Fail(404, "NOT_FOUND");
        String key = r.seg(2) + ":" + id;
        if (r.method.equals("POST")) {
            if (r.q("position") == null) throw new Fail(400, "POSITION_MISSING");
            u.positions.put(key, Math.max(0, Double.parseDouble(r.q("position"))));
        } else if (!r.method.equals("GET")) throw new Fail(404, "NOT_FOUND");
        return ok(m("id", id, "position", u.positions.getOrDefault(key, 0.0)));
    }

    // ---- recordings

    private Res recordings(Req r) {
        User u = user(r);
        long now = now();
        List<String> s = r.seg;
        if (r.is("GET", "recordings", "storage")) {
            long total = u.storageHours * 3600, stored = 0, scheduled = 0;
            for (Prog p : u.recordings.values()) if (p.end <= now) stored += p.duration(); else scheduled += p.duration();
            return ok(m("total", total, "left", Math.max(0, total - stored - scheduled), "stored", stored, "scheduled", scheduled));
        }
        if (r.is("POST", "recordings", "schedule", "*", "*")) {
            Prog p = program(s.get(2), s.get(3));
            if (!u.channels.contains(p.ch.ID) || !cat.recordable(p) || (p.end <= now && !cat.replayable(p, now)))
                throw new Fail(403, "NOT_ALLOWED");
            boolean series = "true".equals(r.q("series")) && p.seriesId() != null;
            List<Prog> add = new ArrayList<>();
            for (Prog o : cat.week())
                if (o == p || series && p.group.equals(o.group) && o.end > now && !u.recordings.containsKey(o.id)) add.add(o);
            if (u.recordings.containsKey(p.id) && (!series || add.size() == 1)) throw new Fail(409, "ALREADY_RECORDED");
            add.removeIf(o -> u.recordings.containsKey(o.id));
            long used = u.recordings.values().stream().mapToLong(Prog::duration).sum();
            if (used + add.stream().mapToLong(Prog::duration).sum() > u.storageHours * 3600) throw new Fail(415, "INSUFFICIENT_STORAGE");
            for (Prog o : add) u.recordings.put(o.id, o);
            if (series && !u.autoSeries.contains(p.group)) u.autoSeries.add(p.group);
            return ok(recordingJson(u, p));
        }
        if (r.is("GET", "recordings", "list", "ids")) return ok(new ArrayList<>(u.recordings.keySet()));
        if (r.is("GET", "recordings", "list") || r.is("GET", "recordings", "list", "ungrouped")) {
            List<Prog> sel = selection(u, null, r.q("filter"), r.q("sort"), now);
            long limit = r.num("limit", 0);
            List<Object> out = new ArrayList<>();
            if (s.size() == 3) {
                for (Prog p : sel) if (limit <= 0 || out.size() < limit) out.add(recordingJson(u, p));
                return ok(out);
            }
            Map<String, List<Prog>> groups = new LinkedHashMap<>();
            for (Prog p : sel) groups.computeIfAbsent(p.seriesId() == null ? p.id : p.group, k -> new ArrayList<>()).add(p);
            for (List<Prog> g : groups.values()) out.add(g.size() == 1 ? recordingJson(u, g.get(0)) : groupJson(u, g));
            return ok(out);
        }
        if (r.is("GET", "recordings", "details", "*")) {
            String id = s.get(2);
            if (u.recordings.containsKey(id)) return ok(recordingJson(u, u.recordings.get(id)));
            List<Prog> g = selection(u, id, r.q("filter"), r.q("sort"), now);
            if (g.isEmpty() && selection(u, id, null, null, now).isEmpty()) throw new Fail(404, "RECORDING_NOT_FOUND");
            return ok(groupJson(u, g));
        }
        if (r.is("GET", "recordings", "options", "*")) {
            String id = s.get(2);
            Prog p = u.recordings.containsKey(id) ? u.recordings.get(id) : cat.program(id);
            String group = p != null ? p.group : id;
            List<Prog> all = selection(u, group, null, null, now);
            if (p == null && all.isEmpty()) throw new Fail(404, "RECORDING_NOT_FOUND");
            boolean mine = p != null && u.recordings.containsKey(p.id);
            return ok(m("recordingState", !mine ? null : p.end <= now ? "RECORDED" : "SCHEDULED", "recordingID", mine ? p.id : null,
                    "groupID", p != null && p.seriesId() == null ? null : group,
                    "hasRecorded", all.stream().anyMatch(o -> o.end <= now), "hasScheduled", all.stream().anyMatch(o -> o.end > now),
                    "hasAutoRecorder", u.autoSeries.contains(group)));
        }
        if (r.is("DELETE", "recordings", "delete", "*")) {
            String id = s.get(2);
            if (u.recordings.remove(id) == null) {
                List<Prog> g = selection(u, id, null, null, now);
                if (g.isEmpty() && !u.autoSeries.remove(id)) throw new Fail(404, "RECORDING_NOT_FOUND");
                g.forEach(p -> u.recordings.remove(p.id));
                u.autoSeries.remove(id);
            }
            return NO_CONTENT;
        }
        if (r.is("DELETE", "recordings", "delete", "*", "*")) {
            // the segment names a channel, a group (series) of recordings, or a recording (its series, or itself outside one)
            String target = s.get(2);
            Chan c = cat.channel(target);
            Prog one = c == null ? u.recordings.get(target) : null;
            String series = one != null ? one.seriesId() : target;
            String which = s.get(3);
            if (!List.of("all", "allrecorded", "allscheduled").contains(which)) throw new Fail(404, "NOT_FOUND");
            if (c == null && one == null && u.recordings.values().stream().noneMatch(p -> target.equals(p.seriesId())) && !u.autoSeries.contains(target)) {
                throw new Fail(404, "RECORDING_NOT_FOUND");
            }
            u.recordings.values().removeIf(p -> (c != null ? p.ch == c : p == one || series != null && series.equals(p.seriesId()))
                    && (which.equals("all") || which.equals("allrecorded") == p.end <= now));
            if (!which.equals("allrecorded")) u.autoSeries.removeIf(g -> c != null ? g.startsWith(c.ID + "-") : g.equals(series));
            return NO_CONTENT;
        }
        throw new Fail(404, "NOT_FOUND");
    }

    /** The user's recordings (of one group if given) passing a content filter, in the asked order. */
    private List<Prog> selection(User u, String group, String filter, String sort, long now) {
        List<Prog> out = new ArrayList<>();
        for (Prog p : u.recordings.values())
            if ((group == null || p.group.equals(group)) && contentFilter(filter, p, now)) out.add(p);
        sortBy(out, sort);
        return out;
    }

    /** ContentType values: "catchup" = what can be replayed (is past), "nowAndLater" = what is on or to come. */
    static boolean contentFilter(String filter, Prog p, long now) {
        if ("catchup".equalsIgnoreCase(filter)) return p.start <= now;
        if ("nowAndLater".equalsIgnoreCase(filter)) return p.end > now;
        return true;
    }

    /** AssetFilter values, matched loosely: oldest, a-z, z-a; anything else newest first. */
    static void sortBy(List<Prog> list, String sort) {
        String s = sort == null ? "" : sort.toLowerCase().replaceAll("[^a-z]", "");
        Comparator<Prog> byTitle = Comparator.comparing((Prog p) -> p.t.title.toLowerCase()).thenComparingLong(p -> p.start);
        list.sort(s.contains("old") ? Comparator.comparingLong(p -> p.start) : s.equals("az") || s.contains("alpha") ? byTitle
                : s.equals("za") ? byTitle.reversed() : Comparator.comparingLong((Prog p) -> p.start).reversed());
    }

    private Map<String, Object> recordingJson(User u, Prog p) {
        Map<String, Object> o = cat.programJson(p, base, true);
        double pos = u.positions.getOrDefault("recording:" + p.id, 0.0);
        o.putAll(m("recordingID", p.id, "type", "PROGRAM", "numberOfRecordings", 1, "progress", (float) Math.min(1, pos / p.duration())));
        return o;
    }

    private Map<String, Object> groupJson(User u, List<Prog> members) {
        Prog first = members.get(0);
        Map<String, Object> o = cat.programJson(first, base, true);
        List<Object> items = new ArrayList<>();
        for (Prog p : members) items.add(recordingJson(u, p));
        o.putAll(m("ID", first.group, "recordingID", first.group, "episodeTitle", null, "type", "GROUP",
                "numberOfRecordings", members.size(), "recordings", items, "progress", 0f));
        return o;
    }

    // ---- favourite lists

    private Res lists(Req r) {
        User u = user(r);
        if (r.is("GET", "lists")) {
            List<Object> out = new ArrayList<>();
            for (JsonObject l : u.lists.values()) out.add(definition(l, true));
            return ok(out);
        }
        if (r.is("POST", "lists")) {
            JsonObject b = r.body.getAsJsonObject();
            if (r.str("name") == null || r.str("name").isBlank()) throw new Fail(400, "NAME_MISSING");
            JsonObject l = new JsonObject();
            l.addProperty("ID", "list" + (++nextId));
            l.addProperty("name", r.str("name"));
            l.addProperty("type", r.str("type") == null ? "CHANNELS" : r.str("type"));
            l.add("tags", b.has("tags") && b.get("tags").isJsonArray() ? b.get("tags") : new JsonArray());
            l.add("items", new JsonArray());
            u.lists.put(l.get("ID").getAsString(), l);
            return ok(definition(l, true));
        }
        if (r.seg.size() != 2) throw new Fail(404, "NOT_FOUND");
        JsonObject l = u.lists.get(r.seg(1));
        if (l == null) throw new Fail(404, "LIST_NOT_FOUND");
        switch (r.method) {
            case "DELETE":
                u.lists.remove(r.seg(1));
                return NO_CONTENT;
            case "POST":
                JsonObject b = r.body.getAsJsonObject();
                for (String k : List.of("name", "type", "tags", "items"))
                    if (b.has(k) && !b.get(k).isJsonNull()) l.add(k, b.get(k).deepCopy());
                return NO_CONTENT;  // the app takes only 204 as a saved change
            case "GET":
                boolean details = "true".equals(r.q("includeDetails"));
                List<Object> items = new ArrayList<>();
                for (JsonElement e : l.getAsJsonArray("items")) items.add(item(u, e.getAsJsonObject(), details));
                return ok(m("details", definition(l, false), "items", items));
            default:
                throw new Fail(404, "NOT_FOUND");
        }
    }

    private static JsonObject definition(JsonObject l, boolean withId) {
        JsonObject o = new JsonObject();
        for (String k : withId ? List.of("ID", "name", "type", "tags") : List.of("name", "type", "tags")) o.add(k, l.get(k));
        return o;
    }

    private Map<String, Object> item(User u, JsonObject i, boolean details) {
        Map<String, Object> o = new LinkedHashMap<>();
        i.entrySet().forEach(e -> o.put(e.getKey(), e.getValue()));
        if (!details) return o;
        Chan c = i.has("channelID") ? cat.channel(i.get("channelID").getAsString()) : null;
        Prog p = i.has("programID") ? cat.program(i.get("programID").getAsString()) : null;
        Prog rec = i.has("recordingID") ? u.recordings.get(i.get("recordingID").getAsString()) : null;
        if (c != null) o.put("channel", cat.channelJson(c, base));
        if (p != null) o.put("program", cat.programJson(p, base, true));
        if (rec != null) o.put("recording", recordingJson(u, rec));
        return o;
    }
}
