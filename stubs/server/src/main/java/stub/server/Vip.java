package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The single-member verification (ActivityJudgeAloneVIP and its AloneVIP*Fragment steps). An
 * application's status, as APPLY_PROGRESS answers it: "-1" none, "0" data in (proof still to
 * upload), "1" waiting for review, "2" passed (member type "3"), "3" rejected with a reason.
 * The review is a person's act on the real server; here a run decides it through
 * review(userId, pass, reason): StubServer.vipReview, or POST /admin/vipReview {userId, pass, reason}.
 */
final class Vip {

    private static final String DEFAULT_PIC = "static/marry/img/love_default_man.png";
    /** The form fields of USER_INFO_NOW that are also profile fields. */
    private static final String[] PROFILE = {"name", "idcard", "height", "maritalstate", "nation", "education",
            "address", "salary", "job", "comstate", "userpic"};
    /** Option fields of the form and their conditions menu. */
    private static final String[][] OPTIONS = {{"maritalstate", "maritalState"}, {"nation", "nation"},
            {"education", "education"}, {"salary", "salary"}, {"comstate", "comState"}};

    private static final class Application {
        volatile String status = "-1";
        volatile String reason = "";
        final Map<String, String> f = new ConcurrentHashMap<>();
    }

    private static final Map<String, Application> apps = new ConcurrentHashMap<>();

    private Vip() {
    }

    static void routes() {
        Http.des3("aloneVipProgress", Http.loggedIn(Vip::progress));
        Http.des3("aloneVipInfoPrevious", Http.loggedIn(Vip::previous));
        Http.plain("aloneVipInfoPhoto", Http.loggedIn(Vip::photo));
        Http.des3("aloneVipInfoNow", Http.loggedIn(Vip::submit));
        Http.raw("aloneVipProving", Vip::proving);
        Http.plain("aloneVipUploadTestify", Http.loggedIn(Vip::testify));
        Http.im("/admin/vipReview", r -> review(r.p("userId"), "true".equals(r.p("pass")) || "1".equals(r.p("pass")), r.p("reason"))
                ? Http.ok("已审核") : Http.err(400, "没有待审核的申请"));
    }

    static void reset() {
        apps.clear();
    }

    private static Application app(Store.User u) {
        return apps.computeIfAbsent(u.id, k -> new Application());
    }

    /** Decides a pending application: passing makes the user a verified member (TYPE "3"). False when none waits. */
    static boolean review(String userId, boolean pass, String reason) {
        Store.User u = Store.byId(userId);
        Application a = u == null ? null : apps.get(u.id);
        if (a == null || !"1".equals(a.status)) {
            return false;
        }
        if (pass) {
            for (String k : PROFILE) {
                if (!a.f.getOrDefault(k, "").isEmpty()) {
                    u.f.put(k, a.f.get(k));
                }
            }
            u.type = "3";
        }
        a.reason = pass ? "" : reason.isEmpty() ? "资料与证明不符，请重新提交" : reason;
        a.status = pass ? "2" : "3";
        StubServer.log("single-member application of " + userId + (pass ? " passed" : " rejected: " + a.reason));
        return true;
    }

    /** retData {status, reason}. */
    private static JsonObject progress(Http.Req r, Store.User u) {
        Application a = app(u);
        JsonObject o = new JsonObject();
        o.addProperty("status", "3".equals(u.type) ? "2" : a.status);
        o.addProperty("reason", a.reason);
        return Http.ok("", o);
    }

    /** retData AloneVIPUserInfo: the last application's form, else the profile; option and place fields also as text. */
    private static JsonObject previous(Http.Req r, Store.User u) {
        Application a = app(u);
        JsonObject o = new JsonObject();
        for (String k : PROFILE) {
            o.addProperty(k, a.f.containsKey(k) ? a.f.get(k) : u.f(k));
        }
        o.addProperty("companyname", a.f.getOrDefault("companyname", ""));
        o.addProperty("mobile", a.f.getOrDefault("mobile", u.mobile));
        if (o.get("userpic").getAsString().isEmpty()) {
            o.addProperty("userpic", DEFAULT_PIC);
        }
        for (String[] opt : OPTIONS) {
            String key = o.get(opt[0]).getAsString();
            String text = key.isEmpty() ? null : Data.option(opt[1], key);
            o.addProperty(opt[0] + "Text", text == null ? "" : text);
        }
        String place = o.get("address").getAsString().isEmpty() ? null : Data.place(o.get("address").getAsString());
        o.addProperty("addressText", place == null ? "" : place);
        return Http.ok("", o);
    }

    /** multipart {userpicFile}: plain, retData the stored path. */
    private static JsonObject photo(Http.Req r, Store.User me) {
        String path = r.files.get("userpicFile");
        return path == null ? Http.err(400, "请选择头像照片") : Http.ok("上传成功", new JsonPrimitive(path));
    }

    /** {name, idcard, height, maritalstate, nation, education, address, salary, companyname, job, comstate, mobile, userpic}. */
    private static JsonObject submit(Http.Req r, Store.User u) {
        Application a = app(u);
        JsonObject busy = busy(u, a);
        if (busy != null) {
            return busy;
        }
        if (r.p("userpic").isEmpty() || DEFAULT_PIC.equals(r.p("userpic"))) {
            return Http.err(400, "请上传头像照片");
        }
        if (r.p("name").isEmpty()) {
            return Http.err(400, "请填写真实姓名");
        }
        if (!r.p("idcard").matches("\\d{17}[\\dXx]")) {
            return Http.err(400, "请填写正确的身份证号");
        }
        if (!r.p("height").matches("\\d{2,3}")) {
            return Http.err(400, "请选择身高");
        }
        if (r.p("companyname").isEmpty() || r.p("job").isEmpty()) {
            return Http.err(400, "请填写工作单位和职务");
        }
        if (!r.p("mobile").matches("1\\d{10}")) {
            return Http.err(400, "请填写正确的手机号");
        }
        for (String k : PROFILE) {
            a.f.put(k, r.p(k));
        }
        a.f.put("companyname", r.p("companyname"));
        a.f.put("mobile", r.p("mobile"));
        a.status = "0";
        a.reason = "";
        return Http.ok("资料提交成功，请上传证明");
    }

    /** null when the user may (re)apply, else the answer why not. */
    private static JsonObject busy(Store.User u, Application a) {
        if ("3".equals(u.type) || "2".equals(a.status)) {
            return Http.err(400, "您已通过单身会员认证");
        }
        return "1".equals(a.status) ? Http.err(400, "您的申请正在审核中，请耐心等待") : null;
    }

    /** The single-employee form to print, fill in and photograph: a small .docx from data.json "provingForm". */
    private static Http.Raw proving(Http.Req r) throws IOException {
        Store.User u = r.user();
        Map<String, String> f = u == null ? Map.of() : app(u).f;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            entry(z, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" "
                    + "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            entry(z, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/"
                    + "officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            StringBuilder doc = new StringBuilder("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
            for (JsonElement line : Data.array("provingForm")) {
                String t = line.getAsString();
                for (String k : new String[]{"name", "idcard", "companyname", "job"}) {
                    t = t.replace("{" + k + "}", f.getOrDefault(k, u == null ? "" : u.f(k)));
                }
                doc.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(Http.esc(t)).append("</w:t></w:r></w:p>");
            }
            entry(z, "word/document.xml", doc.append("</w:body></w:document>").toString());
        }
        return new Http.Raw("application/vnd.openxmlformats-officedocument.wordprocessingml.document", b.toByteArray());
    }

    private static void entry(ZipOutputStream z, String name, String xml) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
    }

    /** multipart {idcardFile, applyFile}: plain; the application then waits for review. */
    private static JsonObject testify(Http.Req r, Store.User u) {
        Application a = app(u);
        JsonObject busy = busy(u, a);
        if (busy != null) {
            return busy;
        }
        if (!"0".equals(a.status)) {
            return Http.err(400, "请先填写认证资料");
        }
        String idcard = r.files.get("idcardFile");
        String apply = r.files.get("applyFile");
        if (idcard == null || apply == null) {
            return Http.err(400, "请上传身份证和单身职工表照片");
        }
        a.f.put("idcardFile", idcard);
        a.f.put("applyFile", apply);
        a.status = "1";
        StubServer.log("single-member application of " + u.id + " waits for review (POST /admin/vipReview userId=" + u.id + "&pass=true)");
        return Http.ok("证明已提交，请等待审核", new JsonPrimitive(""));
    }
}
