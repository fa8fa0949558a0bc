// Stand-in for the gim IM client's com.gx.gim.client.listener.ChannelReadListener: told of each
// message read from the server that is not a bind answer, a heartbeat or a logout push (single
// chat 5, group chat 7, ...). Called on the client's reading thread.
package com.gx.gim.client.listener;

import com.gx.gim.packet.MessageClass;

public interface ChannelReadListener {
    void onRead(MessageClass.Message message);
}
