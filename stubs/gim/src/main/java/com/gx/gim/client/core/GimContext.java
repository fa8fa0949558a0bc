// Stand-in for the gim IM client's com.gx.gim.client.core.GimContext: what a GimClient hands its
// ChannelStatusListener on connecting, to bind the user and send through.
package com.gx.gim.client.core;

import com.gx.gim.client.listener.ChannelLogoutListener;
import com.gx.gim.client.listener.ChannelWriteListener;
import com.gx.gim.packet.MessageClass;

public class GimContext {

    public final GimBind gimBind;
    private final GimClient client;
    volatile ChannelLogoutListener logoutListener;

    GimContext(GimClient client) {
        this.client = client;
        this.gimBind = new GimBind(this);
    }

    /** Told of the server's logout pushes (reqType 8); null stops them. */
    public void channelLogoutListener(ChannelLogoutListener listener) {
        logoutListener = listener;
    }

    /** Writes a message to the server on the client's writing thread; listener may be null. */
    public void write(MessageClass.Message message, ChannelWriteListener listener) {
        client.write(message, listener);
    }
}
