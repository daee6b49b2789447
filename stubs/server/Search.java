// Part of the stand-in for the TV service's REST back-end (tests and the start command):
// the search/* and vod/* answers, made from the week of programmes (Catalog), the searches
// tracked and the catch-up plays counted by BackendServer.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.BackendServer.Res;
import server.Catalog.Chan;
import server.Catalog.Prog;
import server.Catalog.User;

import static server.Catalog.m;

final class Search {

    private final BackendServer server;
    private final Catalog cat;
    private final String base;
    private final Req r;
    private final User user;
    private final long now = Catalog.now();

    Search(BackendServer server, Catalog cat, String base, Req r) {
        this.server = server;
        this.cat = cat;
        this.base = base;
        this.r = r;
        this.user = server.userOrNull(r);
    }

    Res answer() {
        if (r.is("GET", "search")) {
            String q = query();
            if ("true".equals(r.q("track"))) server.count("search:" + q);
            List<Object> out = new ArrayList<>();
            for (List<Prog> g : groups(p -> p.t.title.toLowerCase(Locale.ROOT).contains(q) && BackendServer.contentFilter(r.q("filter"), p, now), order(q)))
                out.add(g.size() == 1 ? searchAsset(g.get(0)) : searchGroup(g));
            return ok(out);
        }
        if (r.is("GET", "search", "suggestions")) {
            String q = query();
            Set<String> titles = new LinkedHashSet<>();
            for (List<Prog> g : groups(p -> p.t.title.toLowerCase(Locale.ROOT).contains(q), relevance(q)))
                if (titles.size() < 10) titles.add(g.get(0).t.title);
            return ok(titles);
        }
        if (r.is("GET", "search", "track")) {
            server.count("search:" + query());
            return BackendServer.NO_CONTENT;
        }
        if (r.is("GET", "search", "popular")) {
            List<Object> out = new ArrayList<>();
            for (List<Prog> g : groups(p -> true, Comparator.comparing((List<Prog> g) -> -score(g)).thenComparing(g -> g.get(0).t.title)))
                if (out.size() < r.num("sort", 10)) out.add(g.size() == 1 ? searchAsset(g.get(0)) : searchGroup(g));
            return ok(out);
        }
        if (r.is("GET", "search", "channel", "*", "details", "*")) {
            Chan c = server.channel(r.seg(2));
            String x = r.seg(4);
            Prog at = null;
            for (Prog p : cat.week())
                if (p.ch == c && (x.matches("\\d+") ? p.start <= seconds(x) && seconds(x) < p.end : p.group.equals(x) || p.id.equals(x))) at = p;
            if (at == null) throw new Fail(404, "PROGRAM_NOT_FOUND");
            String group = at.group;
            List<Prog> members = new ArrayList<>();
            for (Prog p : cat.week()) if (p.group.equals(group) && BackendServer.contentFilter(r.q("filter"), p, now)) members.add(p);
            BackendServer.sortBy(members, r.q("sort"));
            Map<String, Object> o = searchGroup(members.isEmpty() ? List.of(at) : members);
            if (members.isEmpty()) o.put("assets", List.of());
            return ok(o);
        }
        if (r.is("GET", "vod", "services")) {
            List<Object> out = new ArrayList<>();
            for (Chan c : cat.data.channels) if (c.type.equals("TV") && c.may("catchup")) out.add(m("serviceID", c.ID, "name", c.name));
            return ok(out);
        }
        if (r.is("GET", "vod", "service", "*", "list", "*")) {
            Chan c = server.channel(r.seg(2));
            if (!c.may("catchup")) throw new Fail(404, "SERVICE_NOT_FOUND");
            List<Object> out = new ArrayList<>();
            for (List<Prog> g : vodItems(p -> p.ch == c && p.end <= now && cat.replayable(p, now), null)) out.add(asset(g));
            return ok(out);
        }
        if (r.is("GET", "vod", "service", "*", "details", "*")) {
            String id = r.seg(4);
            List<List<Prog>> found = vodItems(p -> (p.id.equals(id) || p.group.equals(id)) && p.end <= now && cat.replayable(p, now), null);
            if (found.isEmpty()) throw new Fail(404, "ASSET_NOT_FOUND");
            List<Prog> g = found.get(0);
            return ok(g.get(0).id.equals(id) ? programAsset(g.get(0)) : asset(g));
        }
        if (r.is("GET", "vod", "list", "*") && r.seg(2).matches("popular\\d+")) {
            int n = Integer.parseInt(r.seg(2).substring("popular".length()));
            List<Object> out = new ArrayList<>();
            for (List<Prog> g : vodItems(p -> p.end <= now && cat.replayable(p, now),
                    Comparator.comparing((List<Prog> g) -> -server.counted("play:" + g.get(0).group)).thenComparing(g -> -g.get(0).start)))
                if (out.size() < n) out.add(m("asset", asset(g), "serviceID", g.get(0).ch.ID));
            return ok(out);
        }
        throw new Fail(404, "NOT_FOUND");
    }

    private static Res ok(Object o) {
        return BackendServer.ok(o);
    }

    private String query() {
        String q = r.q("query");
        if (q == null || q.isBlank()) throw new Fail(400, "QUERY_MISSING");
        return q.trim().toLowerCase(Locale.ROOT);
    }

    private static long seconds(String v) {
        long x = Long.parseLong(v);
        return x > 100_000_000_000L ? x / 1000 : x;
    }

    /** Programmes passing the test, grouped by channel and title; each group in the asked order, groups by order or newest first. */
    private List<List<Prog>> groups(java.util.function.Predicate<Prog> test, Comparator<List<Prog>> order) {
        return groups(test, order, p -> p.group);
    }

    /** As the catch-up lists hold them: a series as one group, any other programme on its own. */
    private List<List<Prog>> vodItems(java.util.function.Predicate<Prog> test, Comparator<List<Prog>> order) {
        return groups(test, order, p -> p.t.series ? p.group : p.id);
    }

    private List<List<Prog>> groups(java.util.function.Predicate<Prog> test, Comparator<List<Prog>> order,
            java.util.function.Function<Prog, String> key) {
        Map<String, List<Prog>> groups = new LinkedHashMap<>();
        for (Prog p : cat.week()) if (test.test(p)) groups.computeIfAbsent(key.apply(p), k -> new ArrayList<>()).add(p);
        List<List<Prog>> out = new ArrayList<>(groups.values());
        for (List<Prog> g : out) BackendServer.sortBy(g, r.q("sort"));
        if (order != null) {
            out.sort(order);
            return out;
        }
        Map<Prog, List<Prog>> byFirst = new LinkedHashMap<>();
        for (List<Prog> g : out) byFirst.put(g.get(0), g);
        List<Prog> firsts = new ArrayList<>(byFirst.keySet());
        BackendServer.sortBy(firsts, r.q("sort"));
        out.clear();
        for (Prog f : firsts) out.add(byFirst.get(f));
        return out;
    }

    /** Titles starting with the query first, then by title and channel number. */
    private static Comparator<List<Prog>> relevance(String q) {
        return Comparator.comparing((List<Prog> g) -> !g.get(0).t.title.toLowerCase(Locale.ROOT).startsWith(q))
                .thenComparing(g -> g.get(0).t.title).thenComparingInt(g -> g.get(0).ch.number);
    }

    /** The order of the search's sort parameter: popular (most searched and played first), az, za, else relevance. */
    private Comparator<List<Prog>> order(String q) {
        String sort = String.valueOf(r.q("sort")).toLowerCase(Locale.ROOT);
        Comparator<List<Prog>> byTitle = Comparator.comparing((List<Prog> g) -> g.get(0).t.title.toLowerCase(Locale.ROOT)).thenComparingInt(g -> g.get(0).ch.number);
        return sort.equals("popular") ? Comparator.comparing((List<Prog> g) -> -score(g)).thenComparing(relevance(q))
                : sort.equals("az") ? byTitle : sort.equals("za") ? byTitle.reversed() : relevance(q);
    }

    /** Popularity of a group: searches tracked whose query is in its title, plus its catch-up plays. */
    private int score(List<Prog> g) {
        String title = g.get(0).t.title.toLowerCase(Locale.ROOT);
        int score = server.counted("play:" + g.get(0).group);
        for (String q : server.trackedQueries()) if (title.contains(q)) score += server.counted("search:" + q);
        return score;
    }

    private List<String> types(Prog p) {
        List<String> t = new ArrayList<>();
        if (p.end > now) t.add("EPG");
        t.add(p.start > now ? "LATER" : p.end <= now ? "PAST" : "EPG");
        if (cat.replayable(p, now)) t.add("CATCHUP");
        if (user != null && user.recordings.containsKey(p.id)) t.add("RECORDING");
        return new ArrayList<>(new LinkedHashSet<>(t));
    }

    private Map<String, Object> searchAsset(Prog p) {
        return m("ID", p.id, "type", "PROGRAM", "title", p.t.title, "broadcastDate", p.start, "broadcastChannelID", p.ch.ID, "channelID", p.ch.ID,
                "duration", p.duration(), "images", cat.images(p, base), "types", types(p), "seriesID", p.seriesId());
    }

    private Map<String, Object> searchGroup(List<Prog> g) {
        Prog first = g.get(0);
        Set<String> types = new LinkedHashSet<>();
        List<Object> assets = new ArrayList<>();
        for (Prog p : g) {
            types.addAll(types(p));
            assets.add(searchAsset(p));
        }
        Map<String, Object> o = searchAsset(first);
        int past = 0, future = 0, total = 0;
        for (Prog p : cat.week())
            if (p.group.equals(first.group)) {
                total++;
                if (BackendServer.contentFilter("catchup", p, now)) past++;
                if (BackendServer.contentFilter("nowAndLater", p, now)) future++;
            }
        o.putAll(m("ID", first.group, "type", "GROUP", "types", new ArrayList<>(types), "assets", assets,
                "numberOfEpisodes", past, "futureNumberOfEpisodes", future, "totalNumberOfEpisodes", total));
        return o;
    }

    private Map<String, Object> programAsset(Prog p) {
        return m("ID", p.id, "type", "PROGRAM", "seriesID", p.seriesId(), "title", p.t.title,
                "subtitle", p.episodeTitle, "description", p.t.description, "broadcastDate", p.start, "broadcastChannelID", p.ch.ID,
                "duration", p.duration(), "episodeNumber", p.t.series ? p.episode : null, "seasonNumber", p.t.series ? p.season : null,
                "images", cat.images(p, base), "parentalGuidance", m("kijkwijzer", p.t.kijkwijzer == null ? List.of() : p.t.kijkwijzer),
                "availableUntil", cat.catchupUntil(p));
    }

    /** One programme as an asset, or several of one title as a series (or group) holding them. */
    private Map<String, Object> asset(List<Prog> g) {
        if (g.size() == 1) return programAsset(g.get(0));
        Map<String, Object> o = programAsset(g.get(0));
        List<Object> assets = new ArrayList<>();
        for (Prog p : g) assets.add(programAsset(p));
        o.putAll(m("ID", g.get(0).group, "type", "GROUP", "subtitle", null, "episodeNumber", null,
                "numberOfEpisodes", g.size(), "assets", assets));
        return o;
    }
}
