// Stand-in for the gim IM client's com.gx.gim.client.listener.ChannelLogoutListener: told of a
// logout push of the server (reqType 8). Called on the client's reading thread.
package com.gx.gim.client.listener;

import com.gx.gim.packet.MessageClass;

public interface ChannelLogoutListener {
    void channelLogout(MessageClass.Message message);
}
