package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The in-memory users shared by every area, and the user JSON that the app's
 * UserHelper.parseJsonUser reads (uppercase keys, as the client spells them).
 */
final class Store {

    /** A photo of a user's album. */
    static final class Pic {
        final String id;
        final String path;
        final Set<String> zan = new CopyOnWriteArraySet<>();

        Pic(String id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    static final class User {
        final String id;
        final String mobile;
        String password;
        /** TYPE: "3" = a verified single member. */
        String type = "1";
        /** False between REGISTER_V103 and REGISTER_AFTER_V103. */
        boolean complete;
        long lastLogin;
        int charm;
        /** Profile fields by the names EDITMYINFOS sends (see FIELDS); option fields hold the option key. */
        final Map<String, String> f = new ConcurrentHashMap<>();
        final List<Pic> pics = new CopyOnWriteArrayList<>();
        /** Ids of the users this one blacklisted; ids of those who praised this one. */
        final Set<String> black = new CopyOnWriteArraySet<>();
        final Set<String> praisedBy = new CopyOnWriteArraySet<>();
        /** This one's likes and follows, by the other user's id. */
        final Map<String, Like> likes = new ConcurrentHashMap<>();
        final Map<String, Long> focus = new ConcurrentHashMap<>();

        User(String id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }

        String f(String key) {
            return f.getOrDefault(key, "");
        }
    }

    /** A like sent to another user; state as LIKEFLAG: "1" waiting, "2" agreed, "3" refused. */
    static final class Like {
        volatile String state = "1";
        volatile long time = System.currentTimeMillis();
    }

    /** Adds an area's own keys to a user JSON (e.g. gifts, giftSum, dynamicNum, dynamicPics). */
    interface Extra {
        void add(User u, User viewer, JsonObject jo);
    }

    static final List<Extra> extras = new CopyOnWriteArrayList<>();

    /**
     * Every profile field, by the name the client sends (JSON key = its upper case), and the
     * conditions menu whose option text it shows, or "" for free text.
     */
    static final Map<String, String> FIELDS = new LinkedHashMap<>();

    static {
        String[] pairs = {"nickname:", "sex:", "age:", "birthday:", "height:", "name:", "idcard:", "huju:",
                "address:", "hometown:", "identity:", "education:education", "job:", "salary:salary",
                "maritalstate:maritalState", "ishouse:isHouse", "iscar:isCar", "children:children",
                "insterest:", "introduction:", "nation:nation", "zodiac:zodiac", "constellation:constellation",
                "blood:blood", "weight:weight", "appearance:appearance", "belief:belief", "drink:drink",
                "comstate:comState", "comindustry:comindustry", "jobstart:jobStart", "language:language",
                "school:", "major:", "brothernum:brotherNum", "parentsstate:parentsstate", "fatherjob:parentsJob",
                "matherjob:parentsJob", "parentssalary:parentsSalary", "insurance:insurance", "marrytime:marryTime",
                "trysttype:trystType", "otherside:otherside", "weddingtype:weddingType", "parentslive:parentsLive",
                "ishavechildren:isHaveChildren", "cookingstate:cookingstate", "housework:housework", "shape:shape",
                "issmoking:isSmoking", "outine:outine", "userpic:", "backdripimg:", "ta_age:", "ta_height:",
                "ta_education:education", "ta_salary:salary", "ta_address:", "ta_maritalstate:maritalState",
                "ta_ishouse:isHouse", "ta_iscar:isCar", "ta_children:children"};
        for (String p : pairs) {
            int i = p.indexOf(':');
            FIELDS.put(p.substring(0, i), p.substring(i + 1));
        }
    }

    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger();

    private Store() {
    }

    static void reset() {
        users.clear();
        nextId.set(10001);
    }

    static User byId(String id) {
        return id == null ? null : users.get(id);
    }

    static User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static User create(String mobile, String password) {
        User u = new User(String.valueOf(nextId.getAndIncrement()), mobile, password);
        users.put(u.id, u);
        return u;
    }

    /** Registered users other than the viewer, of the given sex ("" = any), with no blacklisting either way; oldest first. */
    static List<User> others(User viewer, String sex) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.complete && u != viewer && (sex.isEmpty() || sex.equals(u.f("sex")))
                    && (viewer == null || !viewer.black.contains(u.id) && !u.black.contains(viewer.id))) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingInt(u -> Integer.parseInt(u.id)));
        return list;
    }

    /** "1" man <-> "2" woman; "" otherwise. */
    static String opposite(String sex) {
        return "1".equals(sex) ? "2" : "2".equals(sex) ? "1" : "";
    }

    /** The percentage of profile fields filled in (the "wanzhengdu" the My tab shows). */
    static int integrity(User u) {
        int n = 0;
        for (String k : FIELDS.keySet()) {
            if (!u.f(k).isEmpty()) {
                n++;
            }
        }
        return n * 100 / FIELDS.size();
    }

    static JsonObject picJson(User owner, Pic p, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", p.id);
        o.addProperty("USERID", owner.id);
        o.addProperty("PICPATH", p.path);
        o.addProperty("PICZAN", String.valueOf(p.zan.size()));
        o.addProperty("ZANFLAG", viewer != null && p.zan.contains(viewer.id) ? "1" : "0");
        o.addProperty("STATE", "1");
        return o;
    }

    /**
     * A user as parseJsonUser reads it, seen by `viewer` (null when logged out): option fields as
     * their text, place fields with their names, the relation flags of ActivityDetailsTa; mobile
     * and id card only for the user themself.
     */
    static JsonObject json(User u, User viewer) {
        JsonObject jo = new JsonObject();
        jo.addProperty("ID", u.id);
        for (Map.Entry<String, String> e : FIELDS.entrySet()) {
            String v = u.f(e.getKey());
            String text = e.getValue().isEmpty() || v.isEmpty() ? null : options(e.getValue(), v);
            jo.addProperty(e.getKey().toUpperCase(), text != null ? text : v);
        }
        jo.addProperty("TA_AGE", "0".equals(u.f("ta_age")) ? "不限" : u.f("ta_age"));
        jo.addProperty("TA_HEIGHT", "0".equals(u.f("ta_height")) ? "不限" : u.f("ta_height"));
        jo.addProperty("ADDRESSNAME", placeName(u.f("address")));
        jo.addProperty("HOMETOWNNAME", placeName(u.f("hometown")));
        jo.addProperty("TAADDRESSNAME", placeName(u.f("ta_address")));
        jo.addProperty("IDENTITYNAME", placeName(u.f("identity")));
        boolean self = viewer == u;
        jo.addProperty("MOBILE", self ? u.mobile : "");
        if (!self) {
            jo.addProperty("IDCARD", "");
        }
        jo.addProperty("TYPE", u.type);
        jo.addProperty("TOKEN", "");
        jo.addProperty("CHARMVALUE", String.valueOf(u.charm));
        jo.addProperty("ZAN", String.valueOf(u.praisedBy.size()));
        jo.addProperty("ZANFLAG", viewer != null && u.praisedBy.contains(viewer.id) ? "1" : "0");
        boolean other = viewer != null && !self;
        jo.addProperty("ATTENTION", !other ? "" : viewer.focus.containsKey(u.id) ? "已关注" : "未关注");
        String love = "";
        if (other) {
            String mine = likeState(viewer, u);
            String theirs = likeState(u, viewer);
            love = "2".equals(mine) || "2".equals(theirs) ? "相互喜欢" : "1".equals(mine) ? "等待中"
                    : "1".equals(theirs) ? "等待回复" : "喜欢";
        }
        jo.addProperty("LOVE", love);
        JsonArray pics = new JsonArray();
        for (Pic p : u.pics) {
            pics.add(picJson(u, p, viewer));
        }
        jo.add("pics", pics);
        jo.add("gifts", new JsonArray());
        jo.addProperty("giftSum", 0);
        jo.addProperty("dynamicNum", "0");
        jo.add("dynamicPics", new JsonArray());
        for (Extra x : extras) {
            x.add(u, viewer, jo);
        }
        return jo;
    }

    /** The state of from's like of to, or "" when none. */
    static String likeState(User from, User to) {
        Like l = from.likes.get(to.id);
        return l == null ? "" : l.state;
    }

    /** The text of option keys "k1,k2" (the partner multi-selects) as "v1,v2"; null when one is unknown. */
    private static String options(String list, String keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys.split(",")) {
            String t = Data.option(list, k);
            if (t == null) {
                return null;
            }
            b.append(b.length() == 0 ? "" : ",").append(t);
        }
        return b.toString();
    }

    private static String placeName(String value) {
        String name = value.isEmpty() ? null : Data.place(value);
        return name == null ? "" : name;
    }
}
