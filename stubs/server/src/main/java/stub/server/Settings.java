package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings screen's endpoints (ActivitySet): the about, privacy and agreement pages and the app
 * share text (data.json "pages" and "appShare"), leaving the service (REMOVE_USER), feedback,
 * changing the password (ActivityChangePwd), and reports
 * (REPORT_LIST from data.json "reportReasons", REPORT from ReportNewActivity and
 * UserDetailsPresenter). Reports are kept and logged: reviewing them is an operator's job.
 */
final class Settings {

    /** The reports received, as {reporter, against, reason, content, files}; the feedback, as {userId, content, contact}. */
    static final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    static final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    private Settings() {
    }

    static void routes() {
        Http.des3("appShare", r -> Http.ok("", Data.object("appShare")));
        Http.raw("about", r -> page("about"));
        Http.raw("privacy", r -> page("privacy"));
        Http.raw("agreement", r -> page("agreement"));
        Http.des3("removeUser", Settings::removeUser);
        Http.des3("reportList", r -> Http.ok("", Data.array("reportReasons")));
        Http.des3("report", Settings::report);
        Http.des3("feedback", Settings::feedback);
        Http.des3("changePwd", Settings::changePwd);
    }

    static void reset() {
        reports.clear();
        feedback.clear();
    }

    /** data.json pages.<name>: {title, html}. */
    private static Http.Raw page(String name) {
        JsonObject p = Data.object("pages").getAsJsonObject(name);
        return p == null ? Http.html("页面不存在", "") : Http.html(p.get("title").getAsString(), p.get("html").getAsString());
    }

    /** {marryId}: the caller found a partner and leaves: the account can no longer log in nor be found. */
    private static JsonObject removeUser(Http.Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        if (!r.p("marryId").isEmpty() && !r.p("marryId").equals(u.id)) {
            return Http.err(400, "只能注销自己的账号");
        }
        u.complete = false;
        StubServer.log("user " + u.id + " left the service");
        return Http.ok("恭喜脱单，祝您幸福！");
    }

    private static boolean known(String reason) {
        for (JsonElement e : Data.array("reportReasons")) {
            if (reason.equals(e.getAsJsonObject().get("key").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * {REPORTER, AGAINSTER (a user id, or "" for none), REASON: a reportReasons key, CONTENT;
     * multipart file0..fileN}: from a profile (ReportNewActivity) or the settings (ActivityReport,
     * logged in or not).
     */
    private static JsonObject report(Http.Req r) {
        Store.User u = r.user();
        String reason = r.p("REASON");
        if (!known(reason)) {
            return Http.err(400, "请选择举报类别");
        }
        Store.User against = Store.byId(r.p("AGAINSTER"));
        if (!r.p("AGAINSTER").isEmpty() && (against == null || !against.complete || against == u)) {
            return Http.err(400, "被举报的用户不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("reporter", u == null ? "" : u.id);
        o.addProperty("against", r.p("AGAINSTER"));
        o.addProperty("reason", reason);
        o.addProperty("content", r.p("CONTENT"));
        o.addProperty("files", String.join(",", r.files.values()));
        reports.add(o);
        StubServer.log("report: " + o);
        return Http.ok("举报成功，我们会尽快处理");
    }

    /** {content, contact}. */
    private static JsonObject feedback(Http.Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        if (r.p("content").isEmpty()) {
            return Http.err(400, "请输入反馈内容");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("content", r.p("content"));
        o.addProperty("contact", r.p("contact"));
        feedback.add(o);
        StubServer.log("feedback: " + o);
        return Http.ok("感谢您的反馈");
    }

    /** {oldPassword, password}: the new password of 6-20 characters replaces the old one. */
    private static JsonObject changePwd(Http.Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Http.err(400, "请先登录");
        }
        if (!u.password.equals(r.p("oldPassword"))) {
            return Http.err(400, "原密码错误");
        }
        String pwd = r.p("password");
        if (pwd.length() < 6 || pwd.length() > 20) {
            return Http.err(400, "密码为6-20位");
        }
        u.password = pwd;
        return Http.ok("密码修改成功");
    }
}
