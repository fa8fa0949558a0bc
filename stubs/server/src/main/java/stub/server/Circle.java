/*
 * Keeps circle posts in memory and serves them through the des3 routes that routes() registers;
 * reset() empties the posts and restarts ids at 1. routes() adds EXTRA to Store.extras only once,
 * and EXTRA puts a user's post count and pictures, newest first, into a user JSON. Posts and
 * comments take ids from one shared counter. Lists come newest first because the oldest-first list
 * is walked and each match is inserted at the front. A reply always hangs under a top-level
 * comment, so deleting a top comment also drops its replies. A like toggles on and off.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The circle (moments): posts with text and pictures, likes, comments and replies to comments,
 * as CircleBean and CommentBean read them. Every user sees every other user's posts; the user
 * JSON gets dynamicNum (the number of posts) and dynamicPics (their pictures, newest first).
 */
final class Circle {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class Post {
        final String id;
        final Store.User author;
        final String content;
        final String address;
        final List<String> pics;
        final long time = System.currentTimeMillis();
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final List<Comment> comments = new CopyOnWriteArrayList<>();

        Post(String id, Store.User author, String content, String address, List<String> pics) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.address = address;
            this.pics = pics;
        }
    }

    /** A comment on a post (recpId "") or a reply under comment recpId. */
    private static final class Comment {
        final String id;
        final Post post;
        final Store.User from;
        final Store.User to;
        final String recpId;
        final String content;
        final long time = System.currentTimeMillis();

        Comment(String id, Post post, Store.User from, Store.User to, String recpId, String content) {
            this.id = id;
            this.post = post;
            this.from = from;
            this.to = to;
            this.recpId = recpId;
            this.content = content;
        }
    }

    /** Every post, oldest first. */
    private static final List<Post> posts = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger();

    private static final Store.Extra EXTRA = (u, viewer, jo) -> {
        List<Post> mine = newest(p -> p.author == u);
        JsonArray pics = new JsonArray();
        for (Post p : mine) {
            for (String pic : p.pics) {
                JsonObject o = new JsonObject();
                o.addProperty("PICPATH", pic);
                pics.add(o);
            }
        }
        jo.addProperty("dynamicNum", String.valueOf(mine.size()));
        jo.add("dynamicPics", pics);
    };

    private Circle() {
    }

    static void routes() {
        Http.des3("circleAll", Circle::all);
        Http.des3("circleMine", Http.loggedIn(Circle::ofUser));
        Http.des3("circleTa", r -> {
            Store.User u = Store.byId(r.p("viewUserId"));
            return u == null || !u.complete ? Http.err(400, "该用户不存在") : ofUser(r, u);
        });
        Http.des3("circleDetail", Circle::detail);
        Http.des3("circleZan", Http.loggedIn(Circle::zan));
        Http.des3("circleComment", Http.loggedIn(Circle::comment));
        Http.des3("circleDelComment", Http.loggedIn(Circle::delComment));
        Http.des3("circleDel", Http.loggedIn(Circle::del));
        Http.des3("circlePublish", Http.loggedIn(Circle::publish));
        if (!Store.extras.contains(EXTRA)) {
            Store.extras.add(EXTRA);
        }
    }

    static void reset() {
        posts.clear();
        nextId.set(1);
    }

    static String time(long t) {
        return TIME.format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    private static List<Post> newest(Predicate<Post> keep) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts) {
            if (keep.test(p)) {
                l.add(0, p);
            }
        }
        return l;
    }

    private static Post find(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static int number(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    /** A post as CircleBean reads it, seen by `viewer`; with its comments (dr) when `comments`. */
    private static JsonObject json(Post p, Store.User viewer, boolean comments) {
        Store.User a = p.author;
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", a.id);
        o.addProperty("userPic", a.f("userpic"));
        o.addProperty("userSex", number(a.f("sex")));
        o.addProperty("userNickname", a.f("nickname"));
        o.addProperty("userAge", number(a.f("age")));
        o.addProperty("time", time(p.time));
        o.addProperty("content", p.content);
        o.addProperty("address", p.address);
        o.addProperty("likeCount", p.likes.size());
        o.addProperty("likeState", viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        o.addProperty("reccount", p.comments.size());
        o.add("giftCount", Store.json(a, viewer).get("giftSum"));
        JsonArray pics = new JsonArray();
        p.pics.forEach(pics::add);
        o.add("dynamicPic", pics);
        if (comments) {
            o.add("dr", comments(p));
        }
        return o;
    }

    /** Comments newest first, each followed by its replies oldest first. */
    private static JsonArray comments(Post p) {
        JsonArray a = new JsonArray();
        List<Comment> all = p.comments;
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = all.get(i);
            if (c.recpId.isEmpty()) {
                a.add(json(c));
                for (Comment reply : all) {
                    if (reply.recpId.equals(c.id)) {
                        a.add(json(reply));
                    }
                }
            }
        }
        return a;
    }

    private static JsonObject json(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("dynamicType", c.recpId.isEmpty() ? "0" : "1");
        o.addProperty("content", c.content);
        o.addProperty("time", time(c.time));
        o.addProperty("fromUserId", c.from.id);
        o.addProperty("fromUserNickname", c.from.f("nickname"));
        o.addProperty("fromUserPic", c.from.f("userpic"));
        o.addProperty("fromUserSex", c.from.f("sex"));
        o.addProperty("toUserNickname", c.to.f("nickname"));
        o.addProperty("recpId", c.recpId.isEmpty() ? c.id : c.recpId);
        return o;
    }

    /** {currentPage}: the posts of every user still registered, newest first, 10 a page. */
    private static JsonObject all(Http.Req r) {
        Store.User viewer = r.user();
        List<Post> list = newest(p -> p.author.complete
                && (viewer == null || !viewer.black.contains(p.author.id) && !p.author.black.contains(viewer.id)));
        return Http.page(list, r.p("currentPage"), 10, 201, p -> json(p, viewer, false));
    }

    /** {currentPage}: {userInfo (the header), dynamiclist (u's posts, newest first, 10 a page)}. */
    private static JsonObject ofUser(Http.Req r, Store.User u) {
        Store.User viewer = r.user();
        List<Post> list = newest(p -> p.author == u);
        JsonObject page = Http.page(list, r.p("currentPage"), 10, 201, p -> json(p, viewer, false));
        if (page.get("errNum").getAsInt() != 200) {
            return page;
        }
        JsonObject full = Store.json(u, viewer);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"NICKNAME", "CHARMVALUE", "USERPIC", "SEX"}) {
            info.add(k, full.get(k));
        }
        info.addProperty("DYNAMICCOUNT", String.valueOf(list.size()));
        info.addProperty("GIFTCOUNT", full.get("giftSum").getAsString());
        JsonObject d = new JsonObject();
        d.add("userInfo", info);
        d.add("dynamiclist", page.get("retData"));
        return Http.ok("", d);
    }

    /** {dynamicId}: the post with its comments. */
    private static JsonObject detail(Http.Req r) {
        Post p = find(r.p("dynamicId"));
        if (p == null || !p.author.complete) {
            return Http.err(400, "该动态不存在或已删除");
        }
        return Http.ok("", json(p, r.user(), true));
    }

    /** {dynamicId}: likes the post, or takes the like back when the caller already liked it. */
    private static JsonObject zan(Http.Req r, Store.User u) {
        Post p = find(r.p("dynamicId"));
        if (p == null) {
            return Http.err(400, "该动态不存在或已删除");
        }
        if (p.likes.remove(u.id)) {
            return Http.ok("已取消点赞");
        }
        p.likes.add(u.id);
        return Http.ok("点赞成功");
    }

    /**
     * {dynamicId, content, fromUserId, toUserId, recPid}: without recPid a comment on the post, with
     * it a reply under that comment (or under the comment of the reply it names), addressed to
     * toUserId (default: the post's author).
     */
    private static JsonObject comment(Http.Req r, Store.User u) {
        Post p = find(r.p("dynamicId"));
        if (p == null) {
            return Http.err(400, "该动态不存在或已删除");
        }
        if (r.p("content").isEmpty()) {
            return Http.err(400, "输入内容不能为空");
        }
        String recpId = "";
        if (!r.p("recPid").isEmpty()) {
            Comment parent = null;
            for (Comment c : p.comments) {
                if (c.id.equals(r.p("recPid"))) {
                    parent = c;
                }
            }
            if (parent == null) {
                return Http.err(400, "该评论已删除");
            }
            recpId = parent.recpId.isEmpty() ? parent.id : parent.recpId;
        }
        Store.User to = Store.byId(r.p("toUserId"));
        p.comments.add(new Comment(String.valueOf(nextId.getAndIncrement()), p, u, to != null ? to : p.author, recpId, r.p("content")));
        return Http.ok(recpId.isEmpty() ? "评论成功" : "回复成功");
    }

    /** {id}: deletes one's own comment (with its replies) or reply; the post's author may delete any on it. */
    private static JsonObject delComment(Http.Req r, Store.User u) {
        for (Post p : posts) {
            for (Comment c : p.comments) {
                if (c.id.equals(r.p("id"))) {
                    if (c.from != u && p.author != u) {
                        return Http.err(400, "只能删除自己的评论");
                    }
                    p.comments.removeIf(x -> x == c || x.recpId.equals(c.id));
                    return Http.ok("删除成功");
                }
            }
        }
        return Http.err(400, "该评论不存在或已删除");
    }

    /** {id}: deletes one's own post. */
    private static JsonObject del(Http.Req r, Store.User u) {
        Post p = find(r.p("id"));
        if (p == null) {
            return Http.err(400, "该动态不存在或已删除");
        }
        if (p.author != u) {
            return Http.err(400, "只能删除自己的动态");
        }
        posts.remove(p);
        return Http.ok("删除成功");
    }

    /** {content, address}, multipart with the pictures as files: a new post; text or a picture is needed. */
    private static JsonObject publish(Http.Req r, Store.User u) {
        List<String> pics = new ArrayList<>(r.files.values());
        if (r.p("content").isEmpty() && pics.isEmpty()) {
            return Http.err(400, "请输入内容或选择图片");
        }
        posts.add(new Post(String.valueOf(nextId.getAndIncrement()), u, r.p("content"), r.p("address"), pics));
        return Http.ok("发布成功");
    }
}
