// Stand-in for the gim IM client's com.gx.gim.client.core.GimClient: a TCP connection to the IM
// server carrying com.gx.gim.packet.MessageClass.Message frames, each with a varint32 length
// prefix (writeDelimitedTo / parseDelimitedFrom), both ways.
// start() connects and then reads on the calling thread until the connection ends; writes and
// heartbeats (reqType 3) run on one writing thread of the client.
package com.gx.gim.client.core;

import com.gx.gim.client.listener.ChannelReadListener;
import com.gx.gim.client.listener.ChannelStatusListener;
import com.gx.gim.client.listener.ChannelWriteListener;
import com.gx.gim.packet.MessageClass;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class GimClient {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int RECONNECT_DELAY_MS = 3000;

    private final GimConfig config;
    private final ChannelStatusListener statusListener;
    private final GimContext context = new GimContext(this);
    private final ScheduledExecutorService writer;
    /** Writes waiting for the connection (autoRewrite). */
    private final List<Runnable> pending = new ArrayList<>();
    private volatile ChannelReadListener readListener;
    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean shutDown;

    public GimClient(GimConfig config, ChannelStatusListener statusListener) {
        this.config = config;
        this.statusListener = statusListener;
        this.writer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "gim-writer");
                thread.setDaemon(true);
                return thread;
            }
        });
        if (config.enableHeartBeat && config.heartBeatInterval > 0) {
            writer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    writeNow(MessageClass.Message.newBuilder().setReqType(3).build(), null, false);
                }
            }, config.heartBeatInterval, config.heartBeatInterval, TimeUnit.SECONDS);
        }
    }

    public GimClient channelReadListener(ChannelReadListener listener) {
        readListener = listener;
        return this;
    }

    /**
     * Connects and reads until the connection ends, on the calling thread. When reconnecting is
     * enabled it connects again after a drop or a failed attempt, until shutDown().
     */
    public void start() {
        String name = config.host + ":" + config.port;
        while (!shutDown) {
            Socket s = new Socket();
            InputStream in;
            try {
                s.connect(new InetSocketAddress(config.host, config.port), CONNECT_TIMEOUT_MS);
                in = s.getInputStream();
                synchronized (this) {
                    if (shutDown) {
                        s.close();
                        break;
                    }
                    socket = s;
                    out = new BufferedOutputStream(s.getOutputStream());
                }
            } catch (IOException e) {
                close(s);
                if (shutDown) {
                    break;
                }
                statusListener.channelFalid(e);
                if (!waitToReconnect()) {
                    break;
                }
                continue;
            }
            statusListener.channelAdd(context, name);
            synchronized (pending) {
                for (Runnable write : pending) {
                    submit(write);
                }
                pending.clear();
            }
            try {
                MessageClass.Message message;
                while ((message = MessageClass.Message.parseDelimitedFrom(in)) != null) {
                    dispatch(message);
                }
            } catch (IOException e) {
                // the connection is lost or closed by shutDown()
            }
            synchronized (this) {
                socket = null;
                out = null;
            }
            close(s);
            statusListener.channelClose(name);
            if (shutDown || !waitToReconnect()) {
                break;
            }
        }
    }

    /**
     * Stops reconnecting and heartbeats and closes the connection, once the writes asked for
     * before (such as an unbind) have gone out.
     */
    public void shutDown() {
        shutDown = true;
        try {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    close(socket);
                }
            });
        } catch (RejectedExecutionException e) {
            close(socket);
        }
        writer.shutdown();
    }

    void write(final MessageClass.Message message, final ChannelWriteListener listener) {
        submit(new Runnable() {
            @Override
            public void run() {
                writeNow(message, listener, config.autoRewrite);
            }
        });
    }

    private void writeNow(final MessageClass.Message message, final ChannelWriteListener listener, boolean keep) {
        OutputStream o = out;
        if (o != null) {
            try {
                message.writeDelimitedTo(o);
                o.flush();
                if (listener != null) {
                    listener.onWrite(message);
                }
                return;
            } catch (IOException e) {
                synchronized (this) {
                    if (out == o) {
                        out = null;
                    }
                }
                close(socket);
            }
        }
        if (keep && !shutDown) {
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    writeNow(message, listener, true);
                }
            };
            // start() flushes pending under this lock once the connection is back.
            synchronized (pending) {
                if (out != null) {
                    submit(retry);
                } else {
                    pending.add(retry);
                }
            }
        }
    }

    private void dispatch(MessageClass.Message message) {
        switch (message.getReqType()) {
            case 2:
                if (context.gimBind.bindListener != null) {
                    context.gimBind.bindListener.onBind(message);
                }
                break;
            case 3:
                break;
            case 8:
                if (context.logoutListener != null) {
                    context.logoutListener.channelLogout(message);
                }
                break;
            default:
                ChannelReadListener listener = readListener;
                if (listener != null) {
                    listener.onRead(message);
                }
                break;
        }
    }

    private void submit(Runnable write) {
        try {
            writer.execute(write);
        } catch (RejectedExecutionException e) {
            // shut down
        }
    }

    private boolean waitToReconnect() {
        if (!config.enableReConnect) {
            return false;
        }
        try {
            Thread.sleep(RECONNECT_DELAY_MS);
        } catch (InterruptedException e) {
            return false;
        }
        return !shutDown;
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
