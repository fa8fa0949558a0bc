package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gifts: the catalogue (data.json "gifts": {id, name, picPath, chargeName, meili}, as LoveGift
 * reads it; GIFT_LIST), giving one (GIVE_GIFT from ActivityGiftShop: the receiver gains its charm;
 * a priced gift stays unpaid), and the gifts a user received (MY_GIFTS_IN, TA_GIFTS_IN: MyGift's
 * keys), also shown in the user JSON as gifts[] and giftSum.
 */
final class Gifts {

    private static final class Given {
        final String id;
        final JsonObject gift;
        final Store.User from;
        final Store.User to;
        final int num;
        final long time = System.currentTimeMillis();

        Given(String id, JsonObject gift, Store.User from, Store.User to, int num) {
            this.id = id;
            this.gift = gift;
            this.from = from;
            this.to = to;
            this.num = num;
        }
    }

    /** Every gift given, oldest first. */
    private static final List<Given> given = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger();

    /** gifts[] (GIFTPICPATH of each received gift, newest first) and giftSum in the user JSON. */
    private static final Store.Extra EXTRA = (u, viewer, jo) -> {
        JsonArray pics = new JsonArray();
        int sum = 0;
        for (Given g : newestTo(u)) {
            JsonObject o = new JsonObject();
            o.addProperty("GIFTPICPATH", g.gift.get("picPath").getAsString());
            pics.add(o);
            sum += g.num;
        }
        jo.add("gifts", pics);
        jo.addProperty("giftSum", sum);
    };

    private Gifts() {
    }

    static void routes() {
        Http.des3("myGiftsIn", Http.loggedIn(Gifts::received));
        Http.des3("taGiftsIn", r -> {
            Store.User u = Store.byId(r.p("receiverId"));
            return u == null || !u.complete ? Http.err(400, "该用户不存在") : received(r, u);
        });
        Http.des3("giftList", Gifts::catalogue);
        Http.des3("giveGift", Http.loggedIn(Gifts::give));
        if (!Store.extras.contains(EXTRA)) {
            Store.extras.add(EXTRA);
        }
    }

    static void reset() {
        given.clear();
        nextId.set(1);
    }

    private static List<Given> newestTo(Store.User u) {
        List<Given> l = new ArrayList<>();
        for (Given g : given) {
            if (g.to == u) {
                l.add(0, g);
            }
        }
        return l;
    }

    /** {currentPage}: the gifts `u` received, newest first, 10 a page. */
    private static JsonObject received(Http.Req r, Store.User u) {
        return Http.page(newestTo(u), r.p("currentPage"), 10, 202, g -> {
            int meili = g.gift.get("meili").getAsInt() * g.num;
            JsonObject o = new JsonObject();
            o.addProperty("GIFTLOG_ID", g.id);
            o.addProperty("GIFTID", g.gift.get("id").getAsString());
            o.addProperty("GIFTNAME", g.gift.get("name").getAsString());
            o.addProperty("GIFTPICPATH", g.gift.get("picPath").getAsString());
            o.addProperty("CHARGENAME", g.gift.get("chargeName").getAsString());
            o.addProperty("GIFTNUM", g.num);
            o.addProperty("GIFTTEXT", g.num + "个" + g.gift.get("name").getAsString());
            o.addProperty("MEILI", "魅力值+" + meili);
            o.addProperty("FROMUSERID", g.from.id);
            o.addProperty("FROMUSERNICKNAME", g.from.f("nickname"));
            o.addProperty("FROMUSERNAME", g.from.f("nickname"));
            o.addProperty("FROMUSERPIC", g.from.f("userpic"));
            o.addProperty("CREADATE", Social.date(g.time));
            o.addProperty("CREATIME", Social.time(g.time));
            o.addProperty("CREATETIME", g.time);
            return o;
        });
    }

    /** The catalogue: data.json "gifts". */
    private static JsonObject catalogue(Http.Req r) {
        return Http.ok("", Data.array("gifts"));
    }

    /** {receiverId, giftId, giftNum (default 1)}: the receiver gains the gift's charm. */
    private static JsonObject give(Http.Req r, Store.User me) {
        Store.User to = Store.byId(r.p("receiverId"));
        if (to == null || !to.complete || to == me) {
            return Http.err(400, "该用户不存在");
        }
        JsonObject gift = null;
        for (JsonElement e : Data.array("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.p("giftId"))) {
                gift = e.getAsJsonObject();
            }
        }
        if (gift == null) {
            return Http.err(400, "请选择礼物");
        }
        // paying is a billing service, not rebuilt: a priced gift is always unpaid
        if (!"免费".equals(gift.get("chargeName").getAsString())) {
            return Http.err(400, "余额不足，请先充值");
        }
        int num = r.p("giftNum").matches("[1-9]\\d{0,2}") ? Integer.parseInt(r.p("giftNum")) : 1;
        given.add(new Given(String.valueOf(nextId.getAndIncrement()), gift, me, to, num));
        to.charm += gift.get("meili").getAsInt() * num;
        return Http.ok("赠送成功");
    }
}
