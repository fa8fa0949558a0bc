package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Profile endpoints: another user's or one's own profile (USER_INFO), one's own summary
 * (MY_DATA_PAGE, Retrofit myUserData) and the blacklist (ADD_BLACK_LIST, Retrofit blackList and
 * cancelBlack).
 */
final class Profile {

    private Profile() {
    }

    static void routes() {
        Http.des3("userInfo", Profile::userInfo);
        Http.des3("myDataPage", Http.loggedIn(Profile::mine));
        Http.plain("myUserData", Http.loggedIn(Profile::mine));
        Http.des3("addBlackList", Http.loggedIn(Profile::addBlackList));
        Http.plain("blackList", Http.loggedIn(Profile::blackList));
        Http.plain("cancelBlack", Http.loggedIn(Profile::cancelBlack));
    }

    /** {targetId}: the user JSON of parseJsonUser, as the caller sees it; records the caller's visit. */
    private static JsonObject userInfo(Http.Req r) {
        Store.User u = Store.byId(r.p("targetId"));
        if (u == null || !u.complete) {
            return Http.err(400, "该用户不存在");
        }
        Social.visit(r.user(), u);
        return Http.ok("", Store.json(u, r.user()));
    }

    /**
     * The caller's summary: {id, name, userPic, charmValue, giftCount, wanzhengdu, pics[] as in the
     * user JSON}. Read by FragmentSelf, ActivityLoveMyPics, ActivityEventDetails (Des3) and by the
     * Kotlin data.model.User (plain).
     */
    private static JsonObject mine(Http.Req r, Store.User u) {
        JsonObject full = Store.json(u, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.f("nickname"));
        o.addProperty("userPic", u.f("userpic"));
        o.addProperty("charmValue", String.valueOf(u.charm));
        o.addProperty("giftCount", full.get("giftSum").getAsString());
        o.addProperty("wanzhengdu", String.valueOf(Store.integrity(u)));
        o.add("pics", full.get("pics"));
        return Http.ok("", o);
    }

    /** {userId, userIdBlack}. */
    private static JsonObject addBlackList(Http.Req r, Store.User u) {
        Store.User other = Store.byId(r.p("userIdBlack"));
        if (other == null || other == u) {
            return Http.err(400, "该用户不存在");
        }
        u.black.add(other.id);
        return Http.ok("已加入黑名单");
    }

    /** {token, userId}, plain: [{userId, pic, nickName}]. */
    private static JsonObject blackList(Http.Req r, Store.User u) {
        JsonArray a = new JsonArray();
        for (String id : u.black) {
            Store.User b = Store.byId(id);
            JsonObject o = new JsonObject();
            o.addProperty("userId", b.id);
            o.addProperty("pic", b.f("userpic"));
            o.addProperty("nickName", b.f("nickname"));
            a.add(o);
        }
        return Http.ok("", a);
    }

    /** {token, userId, blackId}, plain. */
    private static JsonObject cancelBlack(Http.Req r, Store.User u) {
        if (!u.black.remove(r.p("blackId"))) {
            return Http.err(400, "该用户不在黑名单中");
        }
        return Http.ok("已移出黑名单");
    }
}
