/*
 * Holds one row of a group conversation list: group id, name and portrait, an int type, the last
 * message and its time, all fixed at construction.
 */
package com.zalnonix.love.mychat.entity;

import java.io.Serializable;

/**
 * 群聊会话列表项
 */

public class GroupChatMsgListEntity implements Serializable {
    private String groupId;
    private String groupName;
    private String groupPortraitUri;
    private int type;
    private String lastMsg;
    /**
     * A boxed Long, unlike the message timestamp, so it may be null. Unboxing a null getMsgTime()
     * into a long throws NullPointerException.
     */
    private Long msgTime;

    public GroupChatMsgListEntity(String groupId, String groupName, String groupPortraitUri, int type, String lastMsg, Long msgTime) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupPortraitUri = groupPortraitUri;
        this.type = type;
        this.lastMsg = lastMsg;
        this.msgTime = msgTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPortraitUri() {
        return groupPortraitUri;
    }

    public int getType() {
        return type;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public Long getMsgTime() {
        return msgTime;
    }
}
