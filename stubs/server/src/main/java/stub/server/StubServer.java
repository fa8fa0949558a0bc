package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * stubs/server: a small in-memory stand-in for the app's backend (every host of API.BASE_URL and
 * the IM HTTP hosts, on one HTTP port, routing by path), written from the client's calls alone.
 * Users are only those registered through the app; what an operator would enter comes from
 * data.json. Ports: system properties stub.http.port (default 80); data file stub.data (default
 * stubs/server/data.json); log stub.log (default java.io.tmpdir/stub-server.log), also on stdout.
 */
public final class StubServer {

    private static HttpServer http;
    private static ExecutorService pool;
    private static PrintStream logFile;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private StubServer() {
    }

    /** Starts the server with an empty store; does nothing when it already runs. */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        Data.load();
        Http.root = Files.createTempDirectory("stub-server");
        Files.createDirectories(Http.root.resolve("upload"));
        reset();
        Account.routes();
        Home.routes();
        Profile.routes();
        ChatHttp.routes();
        Social.routes();
        MyInfo.routes();
        Gifts.routes();
        Settings.routes();
        Vip.routes();
        Circle.routes();
        Event.routes();
        int port = Integer.getInteger("stub.http.port", 80);
        http = HttpServer.create(new InetSocketAddress(port), 50);
        http.createContext("/", Http::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        ImServer.start();
        log("started: HTTP on port " + port + ", data " + Data.file + ", uploads in " + Http.root);
    }

    /** Stops the server; does nothing when it isn't running. */
    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        ImServer.stop();
        pool.shutdownNow();
        http = null;
        log("stopped");
    }

    /** Empties the in-memory state (users, codes, counters) without restarting. */
    public static synchronized void reset() {
        Store.reset();
        Account.reset();
        Home.reset();
        ChatHttp.reset();
        Social.reset();
        MyInfo.reset();
        Gifts.reset();
        Settings.reset();
        Vip.reset();
        Circle.reset();
        Event.reset();
        ImServer.reset();
    }

    /** Test hook: the last SMS verification code made for this mobile (also in the log), or null. */
    public static String smsCode(String mobile) {
        return Account.smsCode(mobile);
    }

    /**
     * Test hook: decides the pending single-member application of a user (as POST /admin/vipReview
     * does); passing makes the user a verified member. False when none is pending.
     */
    public static boolean vipReview(String userId, boolean pass, String reason) {
        return Vip.review(userId, pass, reason == null ? "" : reason);
    }

    /** Test hook: the reports received (REPORT), oldest first, each as {reporter, against, reason, content, files}. */
    public static java.util.List<String> reports() {
        java.util.List<String> l = new java.util.ArrayList<>();
        Settings.reports.forEach(o -> l.add(o.toString()));
        return l;
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    static synchronized void log(String line) {
        String s = LocalDateTime.now().format(TIME) + " [stub-server] " + line;
        System.out.println(s);
        try {
            if (logFile == null) {
                String path = System.getProperty("stub.log", Paths.get(System.getProperty("java.io.tmpdir"), "stub-server.log").toString());
                logFile = new PrintStream(new FileOutputStream(path, true), true, StandardCharsets.UTF_8);
                System.out.println("[stub-server] log file " + path);
            }
            logFile.println(s);
        } catch (IOException e) {
            System.out.println("[stub-server] no log file: " + e);
        }
    }
}
