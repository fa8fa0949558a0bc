package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start and home endpoints: splash ad, app opens, update check, the option menus of data.json,
 * the home feed (Retrofit homeData and HOME_RECOMMEND), the six picks and the user search, all
 * computed from the registered users.
 */
final class Home {

    private static final Map<String, Integer> adClicks = new ConcurrentHashMap<>();
    private static final AtomicInteger opens = new AtomicInteger();

    private Home() {
    }

    static void routes() {
        Http.des3("splash", r -> Http.ok("", Data.object("splash")));
        Http.des3("splashClick", Home::splashClick);
        Http.des3("openApp", r -> {
            StubServer.log("app opened (" + opens.incrementAndGet() + " times)");
            return Http.ok("");
        });
        Http.des3("menuConditions", r -> Http.ok("", Data.object("conditions")));
        Http.des3("menuCities", r -> Http.ok("", Data.array("cities")));
        Http.des3("menuInterest", r -> Http.ok("", Data.object("interests")));
        Http.plain("homeData", Home::homeData);
        Http.des3("homeRecommend", Home::homeRecommend);
        Http.des3("homeRecommendSix", Home::homeRecommendSix);
        Http.des3("homeSearch", Home::homeSearch);
        Http.raw("notice", Home::notice);
    }

    static void reset() {
        adClicks.clear();
        opens.set(0);
    }

    private static JsonObject splashClick(Http.Req r) {
        String ad = r.p("adId");
        if (ad.isEmpty()) {
            return Http.err(400, "adId为空");
        }
        StubServer.log("splash ad " + ad + " clicked (" + adClicks.merge(ad, 1, Integer::sum) + " times)");
        return Http.ok("");
    }

    /** {id}: the page of a notice banner (ACTIVITY_URL + id), from data.json's notices. */
    private static Http.Raw notice(Http.Req r) {
        JsonObject n = Data.object("notices").getAsJsonObject(r.p("id"));
        return n == null ? Http.html("公告不存在", "") : Http.html(n.get("title").getAsString(), n.get("html").getAsString());
    }

    /** The users of the sex opposite to the caller's (or to `sex` when logged out), fullest profiles and newest first. */
    private static List<Store.User> recommended(Http.Req r) {
        Store.User viewer = r.user();
        List<Store.User> list = Store.others(viewer, Store.opposite(viewer != null ? viewer.f("sex") : r.p("sex")));
        list.sort(Comparator.comparingInt((Store.User u) -> -Store.integrity(u)).thenComparing(u -> -Integer.parseInt(u.id)));
        return list;
    }

    private static JsonObject pick(JsonObject user, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, user.get(k));
        }
        return o;
    }

    /**
     * {token, userId, identify, sex}, plain JSON: {banner: data.json's banners, systemRecommend:
     * the six first recommended users, randomRecommend: up to 20 of them in random order}.
     */
    private static JsonObject homeData(Http.Req r) {
        Store.User viewer = r.user();
        List<Store.User> list = recommended(r);
        JsonArray system = new JsonArray();
        for (Store.User u : list.subList(0, Math.min(6, list.size()))) {
            JsonObject o = pick(Store.json(u, viewer), "ID", "NICKNAME", "USERPIC", "SEX", "JOB", "SALARY");
            o.addProperty("MARRY_USER_ID", u.id);
            system.add(o);
        }
        List<Store.User> shuffled = new ArrayList<>(list);
        Collections.shuffle(shuffled);
        JsonArray random = new JsonArray();
        for (Store.User u : shuffled.subList(0, Math.min(20, shuffled.size()))) {
            random.add(pick(Store.json(u, viewer), "ID", "NICKNAME", "USERPIC", "SEX", "JOB", "SALARY", "INTRODUCTION"));
        }
        JsonObject d = new JsonObject();
        d.add("banner", Data.array("banners"));
        d.add("systemRecommend", system);
        d.add("randomRecommend", random);
        return Http.ok("", d);
    }

    /** {sex} logged out or {identity} logged in: up to 20 recommended users. */
    private static JsonObject homeRecommend(Http.Req r) {
        Store.User viewer = r.user();
        JsonArray a = new JsonArray();
        List<Store.User> list = recommended(r);
        for (Store.User u : list.subList(0, Math.min(20, list.size()))) {
            a.add(Store.json(u, viewer));
        }
        return Http.ok("", a);
    }

    /** Six recommended users picked at random, for the bulk greeting. */
    private static JsonObject homeRecommendSix(Http.Req r) {
        Store.User viewer = r.user();
        List<Store.User> list = recommended(r);
        Collections.shuffle(list);
        JsonArray a = new JsonArray();
        for (Store.User u : list.subList(0, Math.min(6, list.size()))) {
            a.add(Store.json(u, viewer));
        }
        return Http.ok("", a);
    }

    /**
     * {currentPage, hasPic yes/no, sort, and the condition fields SearchPresenter sends}: the
     * users that match every field given ("0" = any), 10 a page, 202 past the last page.
     * sort (the keys of R.array.search_options_sort_key): "1" newest registered, "2" last logged
     * in, "3" youngest first; else fullest profile.
     */
    private static JsonObject homeSearch(Http.Req r) {
        Store.User viewer = r.user();
        String sex = "0".equals(r.p("sex")) ? "" : r.p("sex");
        List<Store.User> list = Store.others(viewer, sex);
        list.removeIf(u -> !matches(u, r));
        Comparator<Store.User> order;
        switch (r.p("sort")) {
            case "1":
                order = Comparator.comparingInt(u -> -Integer.parseInt(u.id));
                break;
            case "2":
                order = Comparator.comparingLong(u -> -u.lastLogin);
                break;
            case "3":
                order = Comparator.comparingInt(u -> u.f("age").matches("\\d+") ? Integer.parseInt(u.f("age")) : Integer.MAX_VALUE);
                break;
            default:
                order = Comparator.comparingInt(u -> -Store.integrity(u));
        }
        list.sort(order);
        return Http.page(list, r.p("currentPage"), 10, 202, u -> Store.json(u, viewer));
    }

    /** The option fields match when the user's key is one of the keys sent ("2,4" from a multi-select). */
    private static boolean matches(Store.User u, Http.Req r) {
        for (String k : new String[]{"address", "education", "maritalstate", "ishouse", "iscar", "children", "salary",
                "hometown", "shape", "constellation", "blood"}) {
            String want = r.p(k);
            if (!want.isEmpty() && !"0".equals(want) && !Arrays.asList(want.split(",")).contains(u.f(k))) {
                return false;
            }
        }
        return u.f("nickname").contains(r.p("nickName")) && u.f("job").contains(r.p("job"))
                && (!"yes".equals(r.p("hasPic")) || !u.f("userpic").isEmpty())
                && inRange(r.p("ta_age"), u.f("age")) && inRange(r.p("ta_height"), u.f("height"));
    }

    /** "20-23", "20", "20以下", "22以上" (units already dropped by the client); "" or "0" = any. */
    private static boolean inRange(String want, String have) {
        if (want.isEmpty() || "0".equals(want)) {
            return true;
        }
        if (!have.matches("\\d+")) {
            return false;
        }
        int v = Integer.parseInt(have);
        String[] n = want.replaceAll("[^0-9]+", " ").trim().split(" ");
        if (n[0].isEmpty()) {
            return true;
        }
        int a = Integer.parseInt(n[0]);
        int b = n.length > 1 ? Integer.parseInt(n[1]) : a;
        if (want.contains("以下")) {
            return v <= a;
        }
        if (want.contains("以上")) {
            return v >= a;
        }
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }
}
