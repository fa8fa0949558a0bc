package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account endpoints (API.LOGIN): SMS code, register in two steps, log in, find and reset the
 * password. Sending an SMS is an outside service: the code goes to the log instead.
 * Error numbers: 601 wrong code, 602 mobile already registered, 603 mobile not registered,
 * 604 no code asked for (the presenters re-enable "get code" on 602/603/604).
 */
final class Account {

    private static final class Code {
        final String code;
        final String source;

        Code(String code, String source) {
            this.code = code;
            this.source = source;
        }
    }

    /** The last code per mobile, with its source ("1" register, "2" find password). */
    private static final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** Mobiles that passed PWD_FIND_1 and may set a new password once. */
    private static final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    private Account() {
    }

    static void routes() {
        Http.des3("getCode", Account::getCode);
        Http.des3("login", Account::login);
        Http.des3("registerV103", Account::register);
        Http.des3("registerAfterV103", Account::registerAfter);
        Http.des3("pwdFind1", Account::pwdFind1);
        Http.des3("pwdFind2", Account::pwdFind2);
    }

    static void reset() {
        codes.clear();
        verified.clear();
    }

    static String smsCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    private static boolean registered(String mobile) {
        Store.User u = Store.byMobile(mobile);
        return u != null && u.complete;
    }

    /** {mobile, source}: makes a 6-digit code for the mobile and "sends" it to the log. */
    private static JsonObject getCode(Http.Req r) {
        String mobile = r.p("mobile");
        String source = r.p("source");
        if (!mobile.matches("1\\d{10}")) {
            return Http.err(400, "请输入正确的手机号");
        }
        if ("1".equals(source) && registered(mobile)) {
            return Http.err(602, "该手机号已注册，请直接登录");
        }
        if ("2".equals(source) && !registered(mobile)) {
            return Http.err(603, "该手机号未注册");
        }
        if (!"1".equals(source) && !"2".equals(source)) {
            return Http.err(400, "未知的验证码用途");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new Code(code, source));
        StubServer.log("SMS code for " + mobile + ": " + code);
        return Http.ok("验证码已发送");
    }

    /** null when `code` is the one sent to `mobile` for `source` (it is then used up), else the error. */
    private static JsonObject useCode(String mobile, String code, String source) {
        Code c = codes.get(mobile);
        if (c == null || !c.source.equals(source)) {
            return Http.err(604, "请先获取验证码");
        }
        if (!c.code.equals(code)) {
            return Http.err(601, "验证码错误");
        }
        codes.remove(mobile);
        return null;
    }

    static boolean badPassword(String pwd) {
        return pwd.length() < 6 || pwd.length() > 20;
    }

    /** {mobile, password, identity}: the user JSON of parseJsonUser. */
    private static JsonObject login(Http.Req r) {
        String mobile = r.p("mobile");
        if (mobile.isEmpty()) {
            return Http.err(400, "请输入手机号");
        }
        Store.User u = Store.byMobile(mobile);
        if (u == null || !u.complete) {
            return Http.err(400, "该手机号未注册");
        }
        if (!u.password.equals(r.p("password"))) {
            return Http.err(400, "密码错误");
        }
        // every account registers as a "user" (GlobalParams.myIdentify also knows "guest" and "matchmaker")
        if (!r.p("identity").isEmpty() && !"user".equals(r.p("identity"))) {
            return Http.err(400, "账号身份不符");
        }
        u.lastLogin = System.currentTimeMillis();
        return Http.ok("登录成功", Store.json(u, u));
    }

    /** {mobile, password, verifyCode}: checks the code, keeps the account, and answers 201: sex and age are still needed. */
    private static JsonObject register(Http.Req r) {
        String mobile = r.p("mobile");
        String pwd = r.p("password");
        if (!mobile.matches("1\\d{10}")) {
            return Http.err(400, "请输入正确的手机号");
        }
        if (registered(mobile)) {
            return Http.err(602, "该手机号已注册，请直接登录");
        }
        if (badPassword(pwd)) {
            return Http.err(400, "密码为6-20位");
        }
        JsonObject e = useCode(mobile, r.p("verifyCode"), "1");
        if (e != null) {
            return e;
        }
        Store.User u = Store.byMobile(mobile);
        if (u == null) {
            Store.create(mobile, pwd);
        } else {
            u.password = pwd;
        }
        return Http.envelope(201, "请完善性别和年龄", null);
    }

    /** {mobile, age, sex, password}: completes the account of REGISTER_V103; the user JSON. */
    private static JsonObject registerAfter(Http.Req r) {
        Store.User u = Store.byMobile(r.p("mobile"));
        String sex = r.p("sex");
        String age = r.p("age");
        if (u == null) {
            return Http.err(400, "请先验证手机号");
        }
        if (u.complete) {
            return Http.err(602, "该手机号已注册，请直接登录");
        }
        if (!u.password.equals(r.p("password"))) {
            return Http.err(400, "密码错误");
        }
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return Http.err(400, "请选择性别");
        }
        if (!age.matches("\\d{1,3}")) {
            return Http.err(400, "请选择年龄");
        }
        u.f.put("sex", sex);
        u.f.put("age", age);
        u.f.put("nickname", "用户" + u.mobile.substring(u.mobile.length() - 4));
        u.complete = true;
        u.lastLogin = System.currentTimeMillis();
        StubServer.log("registered user " + u.id + " (" + u.mobile + ")");
        return Http.ok("注册成功", Store.json(u, u));
    }

    /** {mobile, verifyCode}: checks the code of source 2; the mobile may then set a new password. */
    private static JsonObject pwdFind1(Http.Req r) {
        String mobile = r.p("mobile");
        if (!registered(mobile)) {
            return Http.err(603, "该手机号未注册");
        }
        JsonObject e = useCode(mobile, r.p("verifyCode"), "2");
        if (e != null) {
            return e;
        }
        verified.add(mobile);
        return Http.ok("验证成功");
    }

    /** {password, mobile}: sets the new password of a mobile that passed PWD_FIND_1. */
    private static JsonObject pwdFind2(Http.Req r) {
        String mobile = r.p("mobile");
        String pwd = r.p("password");
        if (!verified.contains(mobile)) {
            return Http.err(400, "请先验证手机号");
        }
        if (badPassword(pwd)) {
            return Http.err(400, "密码为6-20位");
        }
        Store.byMobile(mobile).password = pwd;
        verified.remove(mobile);
        return Http.ok("密码已重置");
    }
}
