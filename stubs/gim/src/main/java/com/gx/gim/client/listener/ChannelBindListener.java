// Stand-in for the gim IM client's com.gx.gim.client.listener.ChannelBindListener: told of the
// server's answer to a bind (reqType 2). Called on the client's reading thread.
package com.gx.gim.client.listener;

import com.gx.gim.packet.MessageClass;

public interface ChannelBindListener {
    void onBind(MessageClass.Message message);
}
