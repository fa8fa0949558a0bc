package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.gx.gim.packet.MessageClass.Message;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM service's HTTP endpoints (hosts im.*.example, paths /im/... and /file/upload), plain JSON
 * in the IM service's own envelope {success: "0" = ok, data, msg}, over ImServer's history.
 * isWithdraw as both chat screens send it: "0" withdraws the caller's own message for everyone,
 * "1" deletes a message for the caller alone.
 */
final class ChatHttp {

    /** A chat group (an event's group): its members join through the events' JOIN_GROUP. */
    static final class Group {
        final String id;
        final String name;
        final String head;
        final Set<String> members = ConcurrentHashMap.newKeySet();
        final long created = System.currentTimeMillis();

        Group(String id, String name, String head) {
            this.id = id;
            this.name = name;
            this.head = head;
        }
    }

    /** Groups by id, shared with the events' JOIN_GROUP. */
    static final Map<String, Group> groups = new ConcurrentHashMap<>();

    /**
     * One-to-one messages that reached a user while he wasn't bound, by receiver id: pushed at his
     * next bind, counted by getOfflineMsgCount until he opens or deletes that conversation.
     */
    static final Map<String, List<ImServer.Msg>> offline = new ConcurrentHashMap<>();

    private ChatHttp() {
    }

    static void routes() {
        Http.im("/im/single/getOfflineMsgCount", needs(ChatHttp::offlineCount, "fromId"));
        Http.im("/im/single/getCommList", needs(ChatHttp::commList, "userId", "type"));
        Http.im("/im/single/getHistoryMsg", needs(ChatHttp::singleHistory, "fromId", "toId"));
        Http.im("/im/single/deleteRecords", needs(ChatHttp::singleDeleteRecords, "fromId", "toId"));
        Http.im("/im/single/deleteOneMsg", needs(r -> deleteOne(r, false), "fromId", "toId", "msgId"));
        Http.im("/im/group/getGroupHistoryMsg", needs(ChatHttp::groupHistory, "fromId", "groupId"));
        Http.im("/im/group/deleteRecords", needs(ChatHttp::groupDeleteRecords, "fromId", "groupId"));
        Http.im("/im/group/removeUserToGroup", needs(ChatHttp::removeUser, "fromId", "groupId"));
        Http.im("/im/group/deleteOneMsg", needs(r -> deleteOne(r, true), "fromId", "groupId", "msgId"));
        Http.im("/file/upload", ChatHttp::upload);
    }

    static void reset() {
        offline.clear();
        groups.clear();
    }

    private static JsonObject reply(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "0");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "1");
        o.addProperty("msg", msg);
        return o;
    }

    /** Runs h once every one of these fields is given; else the failure naming the first that isn't. */
    private static Http.Handler needs(Http.Handler h, String... keys) {
        return r -> {
            for (String k : keys) {
                if (r.p(k).isEmpty()) {
                    return fail(k + "为空");
                }
            }
            return h.handle(r);
        };
    }

    private static boolean between(Message m, String a, String b) {
        return m.getReqType() == 5 && (m.getFromId().equals(a) && m.getToId().equals(b)
                || m.getFromId().equals(b) && m.getToId().equals(a));
    }

    private static boolean inGroup(Message m, String groupId) {
        return m.getReqType() == 7 && m.getGroupId().equals(groupId);
    }

    private static JsonObject json(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.getId());
        o.addProperty("fromId", m.getFromId());
        o.addProperty("fromName", m.getFromName());
        o.addProperty("fromFaceImg", m.getFromFaceImg());
        o.addProperty("toId", m.getToId());
        o.addProperty("groupId", m.getGroupId());
        o.addProperty("msg", m.getBody());
        o.addProperty("reqType", m.getReqType());
        o.addProperty("type", m.getType());
        o.addProperty("timestamp", m.getMsgTime());
        return o;
    }

    /** {appKey, fromId}: the number of messages waiting for fromId. */
    private static JsonObject offlineCount(Http.Req r) {
        List<ImServer.Msg> l = offline.get(r.p("fromId"));
        return reply(new JsonPrimitive(l == null ? 0 : l.size()));
    }

    /**
     * {userId, type, appKey}: type 1 the user's one-to-one conversations, type 2 his groups (those
     * with a message he hasn't deleted, or with none yet); oldest last message first.
     */
    private static JsonObject commList(Http.Req r) {
        String me = r.p("userId");
        List<JsonObject> list = new ArrayList<>();
        if ("1".equals(r.p("type"))) {
            Map<String, Message> last = new LinkedHashMap<>();
            for (ImServer.Msg x : ImServer.history) {
                Message m = x.m;
                if (m.getReqType() == 5 && (me.equals(m.getFromId()) || me.equals(m.getToId())) && !x.hiddenFor.contains(me)) {
                    last.put(me.equals(m.getFromId()) ? m.getToId() : m.getFromId(), m);
                }
            }
            for (Map.Entry<String, Message> e : last.entrySet()) {
                String peer = e.getKey();
                Message m = e.getValue();
                Store.User u = Store.byId(peer);
                String[] s = ImServer.seen.getOrDefault(peer, new String[]{"", ""});
                JsonObject o = new JsonObject();
                o.addProperty("faceUserId", peer);
                o.addProperty("faceUserName", u != null && !u.f("nickname").isEmpty() ? u.f("nickname") : s[0]);
                o.addProperty("facePortraitUri", u != null && !u.f("userpic").isEmpty() ? u.f("userpic") : s[1]);
                addLast(o, m, 0);
                list.add(o);
            }
        } else {
            for (Group g : groups.values()) {
                if (!g.members.contains(me)) {
                    continue;
                }
                Message lastMsg = null;
                boolean any = false;
                for (ImServer.Msg x : ImServer.history) {
                    if (inGroup(x.m, g.id)) {
                        any = true;
                        if (!x.hiddenFor.contains(me)) {
                            lastMsg = x.m;
                        }
                    }
                }
                if (lastMsg == null && any) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("groupId", g.id);
                o.addProperty("groupName", g.name);
                o.addProperty("groupPortraitUri", g.head);
                addLast(o, lastMsg, g.created);
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong(o -> o.get("msgTime").getAsLong()));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return reply(a);
    }

    private static void addLast(JsonObject o, Message m, long time) {
        o.addProperty("type", m == null ? 1 : m.getType());
        o.addProperty("lastMsg", m == null ? "" : m.getBody());
        o.addProperty("msgTime", m == null ? time : m.getMsgTime());
    }

    /** {fromId, toId, appKey}: their messages that fromId hasn't deleted, oldest first; read, so no longer offline. */
    private static JsonObject singleHistory(Http.Req r) {
        String me = r.p("fromId");
        String peer = r.p("toId");
        JsonArray a = new JsonArray();
        for (ImServer.Msg x : ImServer.history) {
            if (between(x.m, me, peer) && !x.hiddenFor.contains(me)) {
                a.add(json(x.m));
            }
        }
        read(me, peer);
        return reply(a);
    }

    /** The messages from peer no longer wait for me. */
    private static void read(String me, String peer) {
        List<ImServer.Msg> l = offline.get(me);
        if (l != null) {
            l.removeIf(x -> x.m.getFromId().equals(peer));
        }
    }

    /** {appKey, fromId, toId}: deletes the conversation for fromId alone. */
    private static JsonObject singleDeleteRecords(Http.Req r) {
        String me = r.p("fromId");
        String peer = r.p("toId");
        for (ImServer.Msg x : ImServer.history) {
            if (between(x.m, me, peer)) {
                x.hiddenFor.add(me);
            }
        }
        read(me, peer);
        return reply(new JsonPrimitive(""));
    }

    /** {appKey, fromId, groupId}: the group's messages that fromId hasn't deleted, oldest first. */
    private static JsonObject groupHistory(Http.Req r) {
        JsonArray a = new JsonArray();
        for (ImServer.Msg x : ImServer.history) {
            if (inGroup(x.m, r.p("groupId")) && !x.hiddenFor.contains(r.p("fromId"))) {
                a.add(json(x.m));
            }
        }
        return reply(a);
    }

    /** {appKey, groupId, fromId}: deletes the group's messages for fromId alone. */
    private static JsonObject groupDeleteRecords(Http.Req r) {
        for (ImServer.Msg x : ImServer.history) {
            if (inGroup(x.m, r.p("groupId"))) {
                x.hiddenFor.add(r.p("fromId"));
            }
        }
        return reply(new JsonPrimitive(""));
    }

    /** {appKey, groupId, fromId}: fromId leaves the group. */
    private static JsonObject removeUser(Http.Req r) {
        Group g = groups.get(r.p("groupId"));
        if (g == null || !g.members.remove(r.p("fromId"))) {
            return fail("不在该群组中");
        }
        return reply(new JsonPrimitive(""));
    }

    /**
     * Single {appKey, fromId, toId, msgId, isWithdraw} or group {appKey, groupId, fromId, msgId,
     * isWithdraw}: "0" withdraws fromId's own message for everyone, else deletes it for fromId.
     */
    private static JsonObject deleteOne(Http.Req r, boolean group) {
        String me = r.p("fromId");
        ImServer.Msg msg = null;
        for (ImServer.Msg x : ImServer.history) {
            if (x.m.getId().equals(r.p("msgId"))
                    && (group ? inGroup(x.m, r.p("groupId")) : between(x.m, me, r.p("toId")))) {
                msg = x;
            }
        }
        if (msg == null || msg.hiddenFor.contains(me)) {
            return fail("消息不存在");
        }
        if ("0".equals(r.p("isWithdraw"))) {
            if (!msg.m.getFromId().equals(me)) {
                return fail("只能撤回自己的消息");
            }
            ImServer.history.remove(msg);
            for (List<ImServer.Msg> l : offline.values()) {
                l.remove(msg);
            }
        } else {
            msg.hiddenFor.add(me);
            List<ImServer.Msg> l = offline.get(me);
            if (l != null) {
                l.remove(msg);
            }
        }
        return reply(new JsonPrimitive(""));
    }

    /** Multipart {file, type}: keeps the file; data = the URL it is served at. */
    private static JsonObject upload(Http.Req r) {
        String rel = r.files.get("file");
        if (rel == null) {
            return fail("文件为空");
        }
        int port = Integer.getInteger("stub.http.port", 80);
        return reply(new JsonPrimitive("http://im.example" + (port == 80 ? "" : ":" + port) + "/" + rel));
    }
}
