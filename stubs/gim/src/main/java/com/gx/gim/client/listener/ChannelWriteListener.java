// Stand-in for the gim IM client's com.gx.gim.client.listener.ChannelWriteListener: told when a
// message has been written to the server. Called on the client's writing thread.
package com.gx.gim.client.listener;

import com.gx.gim.packet.MessageClass;

public interface ChannelWriteListener {
    void onWrite(MessageClass.Message message);
}
