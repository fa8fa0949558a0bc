// Stand-in for the gim IM client's com.gx.gim.client.listener.ChannelStatusListener: told when a
// connection is added (with the context to bind and send through), closed, or fails to connect.
// Called on the client's own threads.
package com.gx.gim.client.listener;

import com.gx.gim.client.core.GimContext;

public interface ChannelStatusListener {

    void channelAdd(GimContext gimContext, String consulServiceName);

    void channelClose(String consulServiceName);

    void channelFalid(Throwable cause);
}
