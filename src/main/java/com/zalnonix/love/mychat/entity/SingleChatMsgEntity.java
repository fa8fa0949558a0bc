/*
 * Holds one single-chat message as plain values: sender id, name and avatar, receiver id, text,
 * two integer kinds and a timestamp. The constructor sets every field once and no setter is shown,
 * so an instance does not change after it is built. Being Serializable, it can go through Java
 * serialization, for example inside an Intent or Bundle.
 */
package com.zalnonix.love.mychat.entity;

import java.io.Serializable;

/**
 * 单聊消息
 */

public class SingleChatMsgEntity implements Serializable {
    private String id;
    private String fromId;
    private String fromName;
    private String fromFaceImg;
    private String toId;
    private String msg;
    private int reqType;
    private int type;
    private long timestamp;

    /**
     * Takes all nine values in the order the fields are declared; nothing is checked, so null
     * strings are kept as given.
     */
    public SingleChatMsgEntity(String id, String fromId, String fromName, String fromFaceImg, String toId, String msg, int reqType, int type, long timestamp) {
        this.id = id;
        this.fromId = fromId;
        this.fromName = fromName;
        this.fromFaceImg = fromFaceImg;
        this.toId = toId;
        this.msg = msg;
        this.reqType = reqType;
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
