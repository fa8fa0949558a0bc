/*
 * Holds one group chat message: sender id, name and avatar, the text, an int type and a long
 * timestamp, all fixed by the constructor.
 */
package com.zalnonix.love.mychat.entity;

import java.io.Serializable;

/**
 * 群聊消息
 */

public class GroupChatMsgEntity implements Serializable {
    private String id;
    private String fromId;
    private String fromName;
    private String fromFaceImg;
    private String msg;
    private int type;
    /**
     * A primitive long, so it can never be null. Its unit is whatever the caller passed, since
     * nothing here converts it.
     */
    private long timestamp;

    public GroupChatMsgEntity(String id, String fromId, String fromName, String fromFaceImg, String msg, int type, long timestamp) {
        this.id = id;
        this.fromId = fromId;
        this.fromName = fromName;
        this.fromFaceImg = fromFaceImg;
        this.msg = msg;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromFaceImg() {
        return fromFaceImg;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
