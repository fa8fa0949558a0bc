// Stand-in for the gim IM client's bind helper (GimContext.gimBind): binds a user to the
// connection (reqType 1, answered by reqType 2) and unbinds him (reqType 4).
package com.gx.gim.client.core;

import com.gx.gim.client.listener.ChannelBindListener;
import com.gx.gim.packet.MessageClass;

public class GimBind {

    private final GimContext context;
    volatile ChannelBindListener bindListener;

    GimBind(GimContext context) {
        this.context = context;
    }

    public void bind(String userId, String userName, String userHead, String appKey, ChannelBindListener listener) {
        bindListener = listener;
        context.write(MessageClass.Message.newBuilder()
                .setReqType(1)
                .setFromId(nonNull(userId))
                .setFromName(nonNull(userName))
                .setFromFaceImg(nonNull(userHead))
                .setAppKey(nonNull(appKey))
                .build(), null);
    }

    public void unbind(String userId) {
        context.write(MessageClass.Message.newBuilder().setReqType(4).setFromId(nonNull(userId)).build(), null);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
