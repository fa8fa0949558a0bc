package stub.server;

import com.gx.gim.packet.MessageClass.Message;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM side of stubs/server: TCP (system property stub.im.port, default 10000), each frame one
 * MessageClass.Message with a varint32 length prefix both ways. reqType 1 binds the connection to
 * fromId (answered by 2; an older connection of the same user gets the logout push 8 and is
 * unbound, not closed), 3 is a heartbeat (answered by 3), 4 unbinds, 5 goes to toId's connection
 * or, while toId isn't bound, to his offline messages (pushed at his next bind), 7 goes to the
 * group's bound members but the sender. Every 5 and 7 is kept in the history that ChatHttp serves.
 */
public final class ImServer {

    /** A kept message: its frame, the users who deleted it for themselves, and whether it was pushed. */
    static final class Msg {
        final Message m;
        final Set<String> hiddenFor = ConcurrentHashMap.newKeySet();
        volatile boolean pushed;

        Msg(Message m) {
            this.m = m;
        }
    }

    private static final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile String userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedOutputStream(socket.getOutputStream());
        }

        synchronized boolean send(Message m) {
            try {
                m.writeDelimitedTo(out);
                out.flush();
                return true;
            } catch (IOException e) {
                close(socket);
                return false;
            }
        }
    }

    /** Every single (5) and group (7) message, oldest first. */
    static final List<Msg> history = new CopyOnWriteArrayList<>();
    /** The name and avatar each user last bound or sent with, by id: {name, face}. */
    static final Map<String, String[]> seen = new ConcurrentHashMap<>();

    private static final Map<String, Conn> bound = new ConcurrentHashMap<>();
    private static final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private static ServerSocket server;
    private static ExecutorService pool;

    private ImServer() {
    }

    static synchronized void start() throws IOException {
        int port = Integer.getInteger("stub.im.port", 10000);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-im");
            t.setDaemon(true);
            return t;
        });
        ServerSocket s = server;
        pool.execute(() -> accept(s));
        StubServer.log("IM on port " + port);
    }

    static synchronized void stop() {
        if (server == null) {
            return;
        }
        close(server);
        server = null;
        for (Conn c : conns) {
            close(c.socket);
        }
        pool.shutdownNow();
        reset();
    }

    /** Forgets messages and bindings; open connections stay, unbound, so old clients don't bind again. */
    static void reset() {
        for (Conn c : conns) {
            c.userId = null;
        }
        bound.clear();
        history.clear();
        seen.clear();
    }

    /** Test hook: whether a connection is bound to this user now. */
    public static boolean online(String userId) {
        return bound.containsKey(userId);
    }

    /** Test hook: keeps and routes a message (reqType 5 or 7) as if a client had sent it. */
    public static void route(Message m) {
        if (m.getId().isEmpty() || m.getMsgTime() == 0) {
            m = m.toBuilder().setId(m.getId().isEmpty() ? UUID.randomUUID().toString() : m.getId())
                    .setMsgTime(m.getMsgTime() == 0 ? System.currentTimeMillis() : m.getMsgTime()).build();
        }
        seen.put(m.getFromId(), new String[]{m.getFromName(), m.getFromFaceImg()});
        Msg msg = new Msg(m);
        history.add(msg);
        if (m.getReqType() == 5) {
            Conn c = bound.get(m.getToId());
            if (c != null && c.send(m)) {
                return;
            }
            ChatHttp.offline.computeIfAbsent(m.getToId(), k -> new CopyOnWriteArrayList<>()).add(msg);
            StubServer.log("IM " + m.getToId() + " offline, message kept");
        } else {
            ChatHttp.Group g = ChatHttp.groups.get(m.getGroupId());
            for (String member : g == null ? Set.<String>of() : g.members) {
                Conn c = bound.get(member);
                if (c != null && !member.equals(m.getFromId())) {
                    c.send(m);
                }
            }
        }
    }

    private static void accept(ServerSocket s) {
        while (!s.isClosed()) {
            try {
                Socket socket = s.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static void serve(Socket socket) {
        Conn c;
        try {
            c = new Conn(socket);
        } catch (IOException e) {
            close(socket);
            return;
        }
        conns.add(c);
        try {
            InputStream in = socket.getInputStream();
            Message m;
            while ((m = Message.parseDelimitedFrom(in)) != null) {
                handle(c, m);
            }
        } catch (IOException e) {
            // the connection is gone
        } finally {
            conns.remove(c);
            unbind(c);
            close(socket);
        }
    }

    private static void handle(Conn c, Message m) {
        if (m.getReqType() != 3) {
            StubServer.log("IM in " + m.getReqType() + " from " + m.getFromId()
                    + (m.getReqType() == 5 ? " to " + m.getToId() : m.getReqType() == 7 ? " to group " + m.getGroupId() : ""));
        }
        switch (m.getReqType()) {
            case 1:
                bind(c, m);
                break;
            case 3:
                c.send(Message.newBuilder().setReqType(3).setMsgTime(System.currentTimeMillis()).build());
                break;
            case 4:
                if (m.getFromId().equals(c.userId)) {
                    unbind(c);
                }
                break;
            case 5:
            case 7:
                route(m);
                break;
            default:
                break;
        }
    }

    private static void bind(Conn c, Message m) {
        String id = m.getFromId();
        Message.Builder answer = Message.newBuilder().setReqType(2).setFromId(id).setAppKey(m.getAppKey())
                .setMsgTime(System.currentTimeMillis());
        if (id.isEmpty()) {
            c.send(answer.setStatus(1).build());
            return;
        }
        unbind(c);
        c.userId = id;
        Conn old = bound.put(id, c);
        if (old != null && old != c) {
            old.userId = null;
            old.send(Message.newBuilder().setReqType(8).setFromId(id).setAppKey(m.getAppKey())
                    .setMsgTime(System.currentTimeMillis()).build());
            StubServer.log("IM " + id + " bound again: logout pushed to the older connection");
        }
        seen.put(id, new String[]{m.getFromName(), m.getFromFaceImg()});
        c.send(answer.setStatus(0).build());
        List<Msg> waiting = ChatHttp.offline.get(id);
        for (Msg msg : waiting == null ? List.<Msg>of() : waiting) {
            if (!msg.pushed) {
                msg.pushed = c.send(msg.m);
            }
        }
    }

    private static void unbind(Conn c) {
        String id = c.userId;
        if (id != null) {
            bound.remove(id, c);
            c.userId = null;
        }
    }

    private static void close(java.io.Closeable s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
