// Stand-in for the gim IM client's com.gx.gim.client.emitter.MessagEmitter: sends messages over a
// GimContext's connection (written on the client's writing thread, not the caller's).
package com.gx.gim.client.emitter;

import com.gx.gim.client.core.GimContext;
import com.gx.gim.client.listener.ChannelWriteListener;
import com.gx.gim.packet.MessageClass;

public class MessagEmitter {

    private final GimContext gimContext;

    public MessagEmitter(GimContext gimContext) {
        this.gimContext = gimContext;
    }

    public void send(MessageClass.Message message) {
        gimContext.write(message, null);
    }

    /** The listener is told once the message has been written. */
    public void send(MessageClass.Message message, ChannelWriteListener listener) {
        gimContext.write(message, listener);
    }
}
