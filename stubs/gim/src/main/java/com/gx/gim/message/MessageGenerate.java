// Stand-in for the gim IM client's com.gx.gim.message.MessageGenerate: builds chat messages, each
// with a random UUID id and the current time (ms) as msgTime: single chat reqType 5, group chat 7.
// Null texts are sent as "" (a protobuf string field holds no null).
package com.gx.gim.message;

import com.gx.gim.packet.MessageClass;

import java.util.UUID;

public class MessageGenerate {

    private static final MessageGenerate INSTANCE = new MessageGenerate();

    public static MessageGenerate getInstance() {
        return INSTANCE;
    }

    public MessageClass.Message createSingleMsgReq(String appKey, String platform, int type, String fromId,
                                                   String fromName, String fromFaceImg, String toId, String body) {
        return newMessage(5, appKey, platform, type, fromId, fromName, fromFaceImg, body)
                .setToId(nonNull(toId))
                .build();
    }

    public MessageClass.Message createGroupMsgReq(String appKey, String groupId, String groupName, String groupImg,
                                                  String fromId, String fromName, String fromFaceImg, String platform,
                                                  int type, String body) {
        return newMessage(7, appKey, platform, type, fromId, fromName, fromFaceImg, body)
                .setGroupId(nonNull(groupId))
                .setGroupName(nonNull(groupName))
                .setGroupImg(nonNull(groupImg))
                .build();
    }

    private MessageClass.Message.Builder newMessage(int reqType, String appKey, String platform, int type,
                                                    String fromId, String fromName, String fromFaceImg, String body) {
        return MessageClass.Message.newBuilder()
                .setId(UUID.randomUUID().toString())
                .setMsgTime(System.currentTimeMillis())
                .setReqType(reqType)
                .setAppKey(nonNull(appKey))
                .setPlatform(nonNull(platform))
                .setType(type)
                .setFromId(nonNull(fromId))
                .setFromName(nonNull(fromName))
                .setFromFaceImg(nonNull(fromFaceImg))
                .setBody(nonNull(body));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
