// Stand-in for the gim IM client's com.gx.gim.client.core.GimConfig: where GimClient connects and
// how it keeps the connection.
package com.gx.gim.client.core;

public class GimConfig {

    String host;
    int port;
    boolean enableHeartBeat;
    /** Seconds between two heartbeats. */
    int heartBeatInterval;
    boolean enableReConnect;
    /** Messages sent while the connection is down are written once it is back. */
    boolean autoRewrite;

    public GimConfig host(String host) {
        this.host = host;
        return this;
    }

    public GimConfig port(int port) {
        this.port = port;
        return this;
    }

    public GimConfig enableHeartBeat(boolean enableHeartBeat) {
        this.enableHeartBeat = enableHeartBeat;
        return this;
    }

    public GimConfig heartBeatInterval(int heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
        return this;
    }

    public GimConfig enableReConnect(boolean enableReConnect) {
        this.enableReConnect = enableReConnect;
        return this;
    }

    public GimConfig autoRewrite(boolean autoRewrite) {
        this.autoRewrite = autoRewrite;
        return this;
    }
}
