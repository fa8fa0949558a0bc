package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Events (data.json "events", entered by an operator): the list by area, the detail with the
 * buttonState the client switches on, sign-up and cancel, the on-site sign-in that the organiser's
 * QR code (the event's signInUrl) leads to, the participants, my events, share, the event page
 * and the shake page. An event's IM group is ChatHttp.groups[groupId]: JOIN_GROUP adds the caller
 * to its members, which the IM server's group messages go to.
 * Event state (STATE): 2 sign-up open, 3 in progress (signIn: on-site sign-in open), 1 ended,
 * 4 taken down.
 */
final class Event {

    private static final class SignUp {
        final Store.User user;
        final int number;
        final long time = System.currentTimeMillis();
        volatile boolean signedIn;

        SignUp(Store.User user, int number) {
            this.user = user;
            this.number = number;
        }
    }

    /** The sign-ups of each event by event id, in order of sign-up. */
    private static final Map<String, List<SignUp>> signUps = new ConcurrentHashMap<>();
    /** The last sign-up number given in each event. */
    private static final Map<String, AtomicInteger> numbers = new ConcurrentHashMap<>();

    private Event() {
    }

    static void routes() {
        Http.des3("eventAll", Event::all);
        Http.des3("eventDetail", Event::detail);
        Http.des3("eventSignUp", Event::signUp);
        Http.des3("eventCancel", Event::cancel);
        Http.des3("eventJoinGroup", Http.loggedIn(Event::joinGroup));
        Http.des3("eventShare", Event::share);
        Http.des3("eventMembers", Event::members);
        Http.des3("myEvent", Event::mine);
        Http.des3("richScan/getScan", Event::scan);
        Http.raw("eventContent", Event::content);
        Http.raw("shake", Event::shake);
    }

    static void reset() {
        signUps.clear();
        numbers.clear();
    }

    private static List<JsonObject> events() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Data.array("events")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject event(String id) {
        for (JsonObject e : events()) {
            if (s(e, "id").equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static String s(JsonObject e, String key) {
        return e.get(key).getAsString();
    }

    private static List<SignUp> list(JsonObject e) {
        return signUps.computeIfAbsent(s(e, "id"), k -> new CopyOnWriteArrayList<>());
    }

    private static SignUp signUpOf(JsonObject e, Store.User u) {
        for (SignUp x : list(e)) {
            if (x.user == u) {
                return x;
            }
        }
        return null;
    }

    private static int count(JsonObject e, String sex) {
        int n = 0;
        for (SignUp x : list(e)) {
            n += sex.equals(x.user.f("sex")) ? 1 : 0;
        }
        return n;
    }

    /** The event's page, also the shared link: BASE_URL + "appinterface" + this. */
    private static String contentPath(JsonObject e) {
        return "/marrySys/eventContent?id=" + s(e, "id");
    }

    /**
     * 1 sign up, 2 signed up, 3 sign in on site, 4 signed in, 5 over, 6 sign up while it's on,
     * 7 signed up but the sign-in closed.
     */
    private static String buttonState(JsonObject e, SignUp x) {
        switch (s(e, "state")) {
            case "2":
                return x == null ? "1" : "2";
            case "3":
                return x == null ? "6" : x.signedIn ? "4" : e.get("signIn").getAsBoolean() ? "3" : "7";
            default:
                return "5";
        }
    }

    /** 1 may join the group, 2 is a member, 3 the event has no group. */
    private static String groupState(JsonObject e, Store.User u) {
        if (s(e, "groupId").isEmpty()) {
            return "3";
        }
        ChatHttp.Group g = ChatHttp.groups.get(s(e, "groupId"));
        return u != null && g != null && g.members.contains(u.id) ? "2" : "1";
    }

    private static String pic(Store.User u) {
        return u.f("userpic").isEmpty() ? "files/avatar.png" : u.f("userpic");
    }

    private static Store.User user(Http.Req r, String key) {
        Store.User u = Store.byId(r.p(key));
        return u != null && u.complete ? u : null;
    }

    /** {PAGE, AREA, APPUSERID}: the events of the area (a region id, or its province's) or of every area for "", only those APPUSERID signed up for when given; 5 a page. */
    private static JsonObject all(Http.Req r) {
        Store.User u = user(r, "APPUSERID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events()) {
            if (s(e, "area").startsWith(r.p("AREA")) && (r.p("APPUSERID").isEmpty() || u != null && signUpOf(e, u) != null)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing((JsonObject e) -> s(e, "date")).reversed());
        return Http.page(list, r.p("PAGE"), 5, 201, e -> {
            JsonObject o = new JsonObject();
            o.addProperty("ID", s(e, "id"));
            o.addProperty("THEME", s(e, "theme"));
            o.addProperty("SPONSOR", s(e, "sponsor"));
            o.addProperty("ADDRESS", s(e, "address"));
            o.addProperty("date", s(e, "date"));
            o.addProperty("PIC", s(e, "pic"));
            o.addProperty("STATE", s(e, "state"));
            o.addProperty("COUNTS", "已报名" + list(e).size() + "人");
            return o;
        });
    }

    /** {HUODONGID, APPUSERID}: the event as ActivityEventDetails reads it, with APPUSERID's buttons. */
    private static JsonObject detail(Http.Req r) {
        JsonObject e = event(r.p("HUODONGID"));
        if (e == null) {
            return Http.err(400, "活动不存在");
        }
        if ("4".equals(s(e, "state"))) {
            return Http.err(400, "该活动已下架");
        }
        Store.User u = user(r, "APPUSERID");
        StringBuilder pics = new StringBuilder();
        for (SignUp x : list(e)) {
            pics.append(pics.length() == 0 ? "" : ",").append(pic(x.user));
        }
        StringBuilder xc = new StringBuilder();
        for (JsonElement p : e.getAsJsonArray("xcPics")) {
            xc.append(xc.length() == 0 ? "" : ",").append(p.getAsString());
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"theme", "address", "cost", "date", "pic", "sponsor", "gaodelng", "gaodelat", "baidulng", "baidulat"}) {
            o.addProperty(k, s(e, k));
        }
        o.addProperty("content", contentPath(e));
        o.addProperty("male", String.valueOf(count(e, "1")));
        o.addProperty("female", String.valueOf(count(e, "2")));
        o.addProperty("total", String.valueOf(list(e).size()));
        o.addProperty("pics", pics.toString());
        o.addProperty("xc_pics", xc.toString());
        o.addProperty("buttonState", buttonState(e, u == null ? null : signUpOf(e, u)));
        o.addProperty("rongyunState", groupState(e, u));
        o.addProperty("rongyunGroupId", s(e, "groupId"));
        o.addProperty("rongyunGroupName", s(e, "groupName"));
        return Http.ok("", o);
    }

    /** {HUODONGID, MARRYUSERID, SEX}: signs up while the event takes sign-ups and the sex's places last; retData the message shown. */
    private static synchronized JsonObject signUp(Http.Req r) {
        JsonObject e = event(r.p("HUODONGID"));
        Store.User u = user(r, "MARRYUSERID");
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        if (e == null) {
            return Http.err(400, "活动不存在");
        }
        if (!"2".equals(s(e, "state")) && !"3".equals(s(e, "state"))) {
            return Http.err(400, "该活动已停止报名");
        }
        if (signUpOf(e, u) != null) {
            return Http.err(400, "您已报名该活动");
        }
        String sex = r.p("SEX").isEmpty() ? u.f("sex") : r.p("SEX");
        String limit = "1".equals(sex) ? "maleLimit" : "2".equals(sex) ? "femaleLimit" : null;
        if (limit == null) {
            return Http.err(400, "请先完善性别");
        }
        if (count(e, sex) >= e.get(limit).getAsInt()) {
            return Http.err(400, ("1".equals(sex) ? "男" : "女") + "嘉宾名额已满");
        }
        int n = numbers.computeIfAbsent(s(e, "id"), k -> new AtomicInteger()).incrementAndGet();
        list(e).add(new SignUp(u, n));
        return Http.ok("报名成功", new JsonPrimitive("报名成功！您的报名号是" + n + "号。活动时间：" + s(e, "date")
                + "，地点：" + s(e, "address") + "，请准时到场扫码签到。"));
    }

    /** {MARRYUSERID, HUODONGID}: cancels a sign-up that hasn't been signed in and whose event isn't over. */
    private static JsonObject cancel(Http.Req r) {
        JsonObject e = event(r.p("HUODONGID"));
        Store.User u = user(r, "MARRYUSERID");
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        SignUp x = e == null ? null : signUpOf(e, u);
        if (x == null) {
            return Http.err(400, "您未报名该活动");
        }
        if (x.signedIn || "1".equals(s(e, "state"))) {
            return Http.err(400, x.signedIn ? "您已签到，不能取消报名" : "活动已结束");
        }
        list(e).remove(x);
        return Http.ok("已取消报名");
    }

    /** {GROUPID, GROUPNAME}: the caller, signed up for the event, joins its IM group. */
    private static JsonObject joinGroup(Http.Req r, Store.User u) {
        for (JsonObject e : events()) {
            if (!s(e, "groupId").isEmpty() && s(e, "groupId").equals(r.p("GROUPID"))) {
                if (signUpOf(e, u) == null) {
                    return Http.err(400, "报名后才能加入群聊");
                }
                ChatHttp.groups.computeIfAbsent(s(e, "groupId"), id -> new ChatHttp.Group(id, s(e, "groupName"), s(e, "pic")))
                        .members.add(u.id);
                return Http.ok("已加入群聊");
            }
        }
        return Http.err(400, "群聊不存在");
    }

    /** {HUODONGID}: {img_url, title, content, url (the event's page)}. */
    private static JsonObject share(Http.Req r) {
        JsonObject e = event(r.p("HUODONGID"));
        if (e == null) {
            return Http.err(400, "活动不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("img_url", s(e, "pic"));
        o.addProperty("title", s(e, "theme"));
        o.addProperty("content", s(e, "date") + " " + s(e, "address") + "。" + s(e, "intro"));
        o.addProperty("url", contentPath(e));
        return Http.ok("", o);
    }

    /** {huodongid, sex ""/1/2, KEYWORDS (nickname or sign-up number), page}: the participants in sign-up order, 10 a page. */
    private static JsonObject members(Http.Req r) {
        JsonObject e = event(r.p("huodongid"));
        if (e == null) {
            return Http.err(400, "活动不存在");
        }
        Store.User viewer = r.user();
        String k = r.p("KEYWORDS");
        List<SignUp> list = new ArrayList<>();
        for (SignUp x : list(e)) {
            if (x.user.complete && (r.p("sex").isEmpty() || r.p("sex").equals(x.user.f("sex")))
                    && (x.user.f("nickname").contains(k) || String.valueOf(x.number).equals(k))) {
                list.add(x);
            }
        }
        return Http.page(list, r.p("page"), 10, 201, x -> {
            JsonObject full = Store.json(x.user, viewer);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"ID", "NICKNAME", "SEX", "AGE", "HEIGHT", "JOB", "EDUCATION", "SALARY", "INSTEREST"}) {
                o.add(key, full.get(key));
            }
            o.add("ADDRESS", full.get("ADDRESSNAME"));
            o.addProperty("USERPIC", x.user.f("userpic"));
            o.addProperty("SIGNNUMBER", String.valueOf(x.number));
            o.addProperty("QIANDAOFLAG", x.signedIn ? "1" : "0");
            return o;
        });
    }

    /** {APPUSERID, PAGE, ACTIVITYSTATUS "" all, "on" not over, "off" over or taken down}: the user's sign-ups, newest first, 5 a page. */
    private static JsonObject mine(Http.Req r) {
        Store.User u = user(r, "APPUSERID");
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        String status = r.p("ACTIVITYSTATUS");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events()) {
            boolean on = "2".equals(s(e, "state")) || "3".equals(s(e, "state"));
            if (signUpOf(e, u) != null && (status.isEmpty() || "on".equals(status) == on)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject e) -> -signUpOf(e, u).time));
        return Http.page(list, r.p("PAGE"), 5, 201, e -> {
            SignUp x = signUpOf(e, u);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"theme", "address", "date", "gaodelng", "gaodelat", "baidulng", "baidulat"}) {
                o.addProperty(k, s(e, k));
            }
            o.addProperty("HUODONGID", s(e, "id"));
            o.addProperty("STATE", s(e, "state"));
            o.addProperty("male", String.valueOf(count(e, "1")));
            o.addProperty("female", String.valueOf(count(e, "2")));
            o.addProperty("MALELIMIT", s(e, "maleLimit"));
            o.addProperty("FEMALELIMIT", s(e, "femaleLimit"));
            o.addProperty("SIGNNUMBER", String.valueOf(x.number));
            o.addProperty("buttonState", buttonState(e, x));
            o.addProperty("rongyunState", groupState(e, u));
            o.addProperty("rongyunGroupId", s(e, "groupId"));
            o.addProperty("rongyunGroupName", s(e, "groupName"));
            return o;
        });
    }

    /**
     * The organiser's QR code: the event's signInUrl {eventId, key}, posted with {SEX, flag,
     * AppUserId}. retData {type, value}: "dialog" signed in now (value the message), "page" signed
     * in before (value the shake page), "alert" anything else (value the message).
     */
    private static JsonObject scan(Http.Req r) {
        Store.User u = user(r, "AppUserId");
        JsonObject e = event(r.p("eventId"));
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        if (e == null || !s(e, "signInUrl").endsWith("&key=" + r.p("key"))) {
            return Http.err(400, "无效的签到二维码");
        }
        SignUp x = signUpOf(e, u);
        String state = s(e, "state");
        String alert = "1".equals(state) ? "活动已结束" : "4".equals(state) ? "该活动已下架"
                : x == null ? "您还没有报名该活动，请先报名" : x.signedIn ? null
                : "2".equals(state) ? "活动尚未开始，暂不能签到" : !e.get("signIn").getAsBoolean() ? "抱歉，签到已截止" : null;
        JsonObject o = new JsonObject();
        if (alert != null) {
            o.addProperty("type", "alert");
            o.addProperty("value", alert);
        } else if (x.signedIn) {
            String url = s(e, "signInUrl");
            o.addProperty("type", "page");
            o.addProperty("value", url.substring(0, url.indexOf(Http.APP)) + Http.APP + "shake?activityId=" + s(e, "id")
                    + "&userId=" + u.id + "&nikename=" + enc(u.f("nickname")) + "&photo=" + enc(u.f("userpic")));
        } else {
            x.signedIn = true;
            o.addProperty("type", "dialog");
            o.addProperty("value", "签到成功！您的签到号是" + x.number + "号，欢迎参加「" + s(e, "theme") + "」。");
        }
        return Http.ok("", o);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** GET {id}: the event's page (the detail's WebView and the shared link). */
    private static Http.Raw content(Http.Req r) {
        JsonObject e = event(r.p("id"));
        if (e == null) {
            return Http.html("活动不存在", "");
        }
        return Http.html(Http.esc(s(e, "theme")), "<img src=\"/" + s(e, "pic") + "\" style=\"width:100%\"><p>时间：" + Http.esc(s(e, "date"))
                + "</p><p>地点：" + Http.esc(s(e, "address")) + "</p><p>费用：" + Http.esc(s(e, "cost")) + "</p><p>主办：" + Http.esc(s(e, "sponsor"))
                + "</p><p>" + Http.esc(s(e, "intro")) + "</p><p>已报名" + list(e).size() + "人</p>");
    }

    /**
     * GET {activityId, userId, nikename, photo}: the shake game of a signed-in participant: each
     * load draws one signed-in participant of the other sex (of any other, when the sex is unknown).
     */
    private static Http.Raw shake(Http.Req r) {
        JsonObject e = event(r.p("activityId"));
        Store.User u = Store.byId(r.p("userId"));
        SignUp me = e == null || u == null ? null : signUpOf(e, u);
        if (me == null || !me.signedIn) {
            return Http.html("摇一摇", "<p>请先到活动现场扫码签到</p>");
        }
        String other = Store.opposite(u.f("sex"));
        List<SignUp> pool = new ArrayList<>();
        for (SignUp x : list(e)) {
            if (x != me && x.signedIn && x.user.complete && (other.isEmpty() || other.equals(x.user.f("sex")))) {
                pool.add(x);
            }
        }
        String photo = r.p("photo").isEmpty() ? "files/avatar.png" : r.p("photo");
        String head = "<p><img src=\"/" + Http.esc(photo) + "\" width=\"48\"> " + Http.esc(r.p("nikename")) + "，摇一摇，遇见现场的TA</p>";
        if (pool.isEmpty()) {
            return Http.html("摇一摇", head + "<p>现场还没有可以摇到的人，稍后再试</p><a href=\"\">再摇一次</a>");
        }
        SignUp x = pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
        return Http.html("摇一摇", head + "<p>你摇到了：</p><p><img src=\"/" + Http.esc(pic(x.user)) + "\" width=\"96\"> "
                + Http.esc(x.user.f("nickname")) + "（签到号" + x.number + "）</p><a href=\"\">再摇一次</a>");
    }
}
