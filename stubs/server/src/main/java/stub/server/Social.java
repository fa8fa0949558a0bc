package stub.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What users do to each other from a profile (ActivityDetailsTa through UserDetailsPresenter):
 * like and its answer, follow, praise, share, asking for a date; the visits recorded when one
 * user opens another's profile; and the lists built from them (FragmentLoveLikeList,
 * ActivityLoveWhoSeeMe), rows as UserHelper.parseJsonUserLover reads them.
 */
final class Social {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    /** Visits: viewed user's id -> visitor's id -> time of the last visit. */
    private static final Map<String, Map<String, Long>> visits = new ConcurrentHashMap<>();
    /** "userId>otherId" pairs: dates asked of the matchmakers (ARRANGE_DATE), dates proposed (APPOINTMENT). */
    private static final Set<String> arranged = ConcurrentHashMap.newKeySet();
    private static final Set<String> appointments = ConcurrentHashMap.newKeySet();

    private Social() {
    }

    static void routes() {
        Http.des3("userLike", act("targetId", Social::like));
        Http.des3("userAgreeLike", act("targetId", (me, ta) -> answer(me, ta, "2", "已同意，你们已相互喜欢")));
        Http.des3("userDenyLike", act("targetId", (me, ta) -> answer(me, ta, "3", "已拒绝对方的喜欢")));
        Http.des3("userFocus", act("targetId", (me, ta) -> me.focus.putIfAbsent(ta.id, System.currentTimeMillis()) != null
                ? Http.err(400, "已关注过了") : Http.ok("关注成功")));
        Http.des3("userCancelFocus", act("targetId", (me, ta) -> me.focus.remove(ta.id) == null
                ? Http.err(400, "还没有关注") : Http.ok("已取消关注")));
        Http.des3("userPraise", act("targetId", (me, ta) -> !ta.praisedBy.add(me.id)
                ? Http.err(400, "已赞过了") : Http.ok("点赞成功")));
        Http.des3("userCancelPraise", act("targetId", (me, ta) -> !ta.praisedBy.remove(me.id)
                ? Http.err(400, "还没有点赞") : Http.ok("已取消点赞")));
        Http.des3("userShare", Social::share);
        Http.raw("userPage", Social::userPage);
        Http.des3("arrangeDate", act("userIdInvite", (me, ta) -> ask(me, ta, arranged, "已提交，红娘会尽快为您安排约会", "已提交过，请等待红娘安排")));
        Http.des3("appointment", act("invitedUserId", (me, ta) -> ask(me, ta, appointments, "已向对方发出约会邀请", "已邀请过对方，请等待回复")));
        Http.des3("iLike", Http.loggedIn((r, me) -> likeList(r, me, "1")));
        Http.des3("likeEachOther", Http.loggedIn((r, me) -> likeList(r, me, "2")));
        Http.des3("likeMe", Http.loggedIn((r, me) -> likeList(r, me, "3")));
        Http.des3("iFocus", Http.loggedIn((r, me) -> likeList(r, me, "4")));
        Http.des3("sawMe", Http.loggedIn(Social::sawMe));
    }

    static void reset() {
        visits.clear();
        arranged.clear();
        appointments.clear();
    }

    static String date(long t) {
        return DATE.format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    static String time(long t) {
        return TIME.format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    /** Called by USER_INFO: `viewer` opened `u`'s profile. */
    static void visit(Store.User viewer, Store.User u) {
        if (viewer != null && viewer != u) {
            visits.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(viewer.id, System.currentTimeMillis());
        }
    }

    interface Act {
        JsonObject run(Store.User me, Store.User ta);
    }

    /** An action of the caller on the registered user named by field `key`. */
    private static Http.Handler act(String key, Act a) {
        return Http.loggedIn((r, me) -> {
            Store.User ta = Store.byId(r.p(key));
            return ta == null || !ta.complete || ta == me ? Http.err(400, "该用户不存在") : a.run(me, ta);
        });
    }

    /** {targetId, huodongid}: a new like waits for the other's answer; one they sent is answered yes. */
    private static JsonObject like(Store.User me, Store.User ta) {
        String mine = Store.likeState(me, ta);
        String theirs = Store.likeState(ta, me);
        if ("2".equals(mine) || "2".equals(theirs)) {
            return Http.err(400, "你们已经相互喜欢了");
        }
        if ("1".equals(mine)) {
            return Http.err(400, "已发送过喜欢，请等待对方回复");
        }
        if ("1".equals(theirs)) {
            return answer(me, ta, "2", "你们已相互喜欢");
        }
        me.likes.put(ta.id, new Store.Like());
        return Http.ok("已向对方发送喜欢邀请");
    }

    /** {targetId}: answers the like that ta sent me with `state` ("2" agree, "3" refuse). */
    private static JsonObject answer(Store.User me, Store.User ta, String state, String msg) {
        Store.Like l = ta.likes.get(me.id);
        if (l == null || !"1".equals(l.state)) {
            return Http.err(400, "对方没有待回复的喜欢");
        }
        l.state = state;
        l.time = System.currentTimeMillis();
        return Http.ok(msg);
    }

    /** {marryUserId}: {img_url, title, content, url}; the client puts BASE_URL before img_url and BASE_URL + "appinterface" before url. */
    private static JsonObject share(Http.Req r) {
        Store.User u = Store.byId(r.p("marryUserId"));
        if (u == null || !u.complete) {
            return Http.err(400, "该用户不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("img_url", u.f("userpic"));
        o.addProperty("title", u.f("nickname") + "的个人资料");
        o.addProperty("content", u.f("introduction").isEmpty() ? "快来认识一下TA吧" : u.f("introduction"));
        o.addProperty("url", "/marrySys/userPage?id=" + u.id);
        return Http.ok("", o);
    }

    /** The shared page of a user: nickname, age, introduction. */
    private static Http.Raw userPage(Http.Req r) {
        Store.User u = Store.byId(r.p("id"));
        if (u == null || !u.complete) {
            return Http.html("用户不存在", "");
        }
        return Http.html(Http.esc(u.f("nickname")), "<p>" + Http.esc(u.f("age")) + "岁</p><p>" + Http.esc(u.f("introduction")) + "</p>");
    }

    /** ARRANGE_DATE {userId, userIdInvite} and APPOINTMENT {invitedUserId}: recorded once per pair. */
    private static JsonObject ask(Store.User me, Store.User ta, Set<String> asked, String ok, String again) {
        if (!asked.add(me.id + ">" + ta.id)) {
            return Http.err(400, again);
        }
        StubServer.log("user " + me.id + " -> " + ta.id + ": " + ok);
        return Http.ok(ok);
    }

    private static final class Row {
        final Store.User u;
        final String flag;
        final String zhudong;
        final long time;

        Row(Store.User u, String flag, String zhudong, long time) {
            this.u = u;
            this.flag = flag;
            this.zhudong = zhudong;
            this.time = time;
        }
    }

    private static JsonObject rowJson(Row w) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", w.u.id);
        o.addProperty("NAME", w.u.f("nickname"));
        o.addProperty("SEX", w.u.f("sex"));
        o.addProperty("USERPIC", w.u.f("userpic"));
        o.addProperty("CREATETIMENIAN", date(w.time));
        o.addProperty("CREATETIMESHI", time(w.time));
        o.addProperty("LIKEFLAG", w.flag);
        o.addProperty("ZHUDONG", w.zhudong);
        return o;
    }

    private static boolean shown(Store.User me, Store.User u) {
        return u != null && u.complete && !me.black.contains(u.id) && !u.black.contains(me.id);
    }

    /**
     * {currentPage}: "1" whom I like (LIKEFLAG = my like's state), "2" mutual (ZHUDONG "1" I asked,
     * "2" they asked), "3" who likes me (their like's state), "4" whom I follow; newest first, 10 a page.
     */
    private static JsonObject likeList(Http.Req r, Store.User me, String type) {
        List<Row> rows = new ArrayList<>();
        if ("1".equals(type) || "2".equals(type)) {
            for (Map.Entry<String, Store.Like> e : me.likes.entrySet()) {
                Store.User u = Store.byId(e.getKey());
                if (shown(me, u) && ("1".equals(type) || "2".equals(e.getValue().state))) {
                    rows.add(new Row(u, e.getValue().state, "1", e.getValue().time));
                }
            }
        }
        if ("2".equals(type) || "3".equals(type)) {
            for (Store.User u : Store.others(me, "")) {
                Store.Like l = u.likes.get(me.id);
                if (l != null && ("3".equals(type) || "2".equals(l.state))) {
                    rows.add(new Row(u, l.state, "2", l.time));
                }
            }
        }
        if ("4".equals(type)) {
            for (Map.Entry<String, Long> e : me.focus.entrySet()) {
                Store.User u = Store.byId(e.getKey());
                if (shown(me, u)) {
                    rows.add(new Row(u, "0", "", e.getValue()));
                }
            }
        }
        rows.sort(Comparator.comparingLong(w -> -w.time));
        return Http.page(rows, r.p("currentPage"), 10, 202, Social::rowJson);
    }

    /** {currentPage}: the users who opened the caller's profile, last visit first, 10 a page. */
    private static JsonObject sawMe(Http.Req r, Store.User me) {
        List<Row> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : visits.getOrDefault(me.id, Map.of()).entrySet()) {
            Store.User u = Store.byId(e.getKey());
            if (shown(me, u)) {
                rows.add(new Row(u, "0", "", e.getValue()));
            }
        }
        rows.sort(Comparator.comparingLong(w -> -w.time));
        return Http.page(rows, r.p("currentPage"), 10, 202, Social::rowJson);
    }
}
