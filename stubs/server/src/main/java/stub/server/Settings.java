package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings screen's endpoints (ActivitySet): the about, privacy and agreement pages and the app
 * share text (data.json "pages" and "appShare"), the update check (the record of data.json "update",
 * until an operator publishes another through POST /admin/publishUpdate {versionNum, versionName,
 * content, versionUrl, alert, force}), leaving the service (REMOVE_USER), feedback, changing the
 * password (ActivityChangePwd), and reports (REPORT_LIST from data.json "reportReasons", REPORT
 * from ReportNewActivity, UserDetailsPresenter and ActivityReport). Reports are kept and logged,
 * feedback is logged: reading them is an operator's job.
 */
final class Settings {

    /** The reports received, as {reporter, against, reason, content, files}. */
    static final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** The latest version record that the update check hands out. */
    private static volatile JsonObject update;

    private Settings() {
    }

    static void routes() {
        Http.des3("appShare", r -> Http.ok("", Data.object("appShare")));
        Http.des3("checkUpdate", Settings::checkUpdate);
        Http.im("/admin/publishUpdate", Settings::publishUpdate);
        Http.raw("about", r -> page("about"));
        Http.raw("privacy", r -> page("privacy"));
        Http.raw("agreement", r -> page("agreement"));
        Http.des3("removeUser", Http.loggedIn(Settings::removeUser));
        Http.des3("reportList", r -> Http.ok("", Data.array("reportReasons")));
        Http.des3("report", Settings::report);
        Http.des3("feedback", Http.loggedIn(Settings::feedback));
        Http.des3("changePwd", Http.loggedIn(Settings::changePwd));
    }

    static void reset() {
        reports.clear();
        update = Data.object("update");
    }

    /** {appName, appOS, versionNum}: the latest record of the app for that system; the client compares the numbers. */
    private static JsonObject checkUpdate(Http.Req r) {
        if (!"marryUserAPP".equals(r.p("appName")) || !"android".equals(r.p("appOS"))) {
            return Http.err(400, "未知的应用");
        }
        StubServer.log("update check from version " + r.p("versionNum") + ", latest " + update.get("versionNum"));
        return Http.ok("", update);
    }

    /** The operator publishes a new version: a number above the current one, with its name, notes and download url. */
    private static JsonObject publishUpdate(Http.Req r) {
        int num;
        try {
            num = Integer.parseInt(r.p("versionNum"));
        } catch (NumberFormatException e) {
            return Http.err(400, "版本号应为数字");
        }
        if (num <= update.get("versionNum").getAsInt() || r.p("versionUrl").isEmpty()) {
            return Http.err(400, "版本号须大于当前版本，且要有下载地址");
        }
        JsonObject o = new JsonObject();
        o.addProperty("versionNum", num);
        for (String k : new String[]{"versionName", "content", "versionUrl", "alert", "force"}) {
            o.addProperty(k, r.p(k));
        }
        update = o;
        return Http.ok("已发布");
    }

    /** data.json pages.<name>: {title, html}. */
    private static Http.Raw page(String name) {
        JsonObject p = Data.object("pages").getAsJsonObject(name);
        return p == null ? Http.html("页面不存在", "") : Http.html(p.get("title").getAsString(), p.get("html").getAsString());
    }

    /** {marryId}: the caller found a partner and leaves: the account can no longer log in nor be found. */
    private static JsonObject removeUser(Http.Req r, Store.User u) {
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

    /** {content, contact}: logged for the operator. */
    private static JsonObject feedback(Http.Req r, Store.User u) {
        if (r.p("content").isEmpty()) {
            return Http.err(400, "请输入反馈内容");
        }
        StubServer.log("feedback from " + u.id + ": " + r.p("content") + " (contact: " + r.p("contact") + ")");
        return Http.ok("感谢您的反馈");
    }

    /** {oldPassword, password}: the new password of 6-20 characters replaces the old one. */
    private static JsonObject changePwd(Http.Req r, Store.User u) {
        if (!u.password.equals(r.p("oldPassword"))) {
            return Http.err(400, "原密码错误");
        }
        if (Account.badPassword(r.p("password"))) {
            return Http.err(400, "密码为6-20位");
        }
        u.password = r.p("password");
        return Http.ok("密码修改成功");
    }
}
