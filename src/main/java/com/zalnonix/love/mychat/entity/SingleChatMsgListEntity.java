/*
 * Holds one row of the one-to-one chat list: the other user's id, name and portrait URI, a type
 * code, the last message text and its time. The list fragment builds each instance from one JSON
 * element of the list response, and the getters and setters read and change single fields.
 */
package com.zalnonix.love.mychat.entity;

import java.io.Serializable;

public class SingleChatMsgListEntity implements Serializable {

    private String faceUserId;
    private String faceUserName;
    private String facePortraitUri;

    /**
     * Integer code copied from the element's type field; a missing field becomes 0 through optInt.
     */
    private int type;
    private String lastMsg;

    //消息时间
    private Long msgTime;



    /**
     * Arguments are stored as given, with no checks; msgTime is boxed, and the list fragment
     * passes the result of optLong, which is 0 when the field is missing.
     */
    public SingleChatMsgListEntity(String faceUserId, String faceUserName, String facePortraitUri, int type, String lastMsg, Long msgTime) {
        this.faceUserId = faceUserId;
        this.faceUserName = faceUserName;
        this.facePortraitUri = facePortraitUri;
        this.type = type;
        this.lastMsg = lastMsg;
        this.msgTime = msgTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFaceUserId() {
        return faceUserId;
    }

    public void setFaceUserId(String faceUserId) {
        this.faceUserId = faceUserId;
    }

    public String getFaceUserName() {
        return faceUserName;
    }

    public void setFaceUserName(String faceUserName) {
        this.faceUserName = faceUserName;
    }

    public String getFacePortraitUri() {
        return facePortraitUri;
    }

    public void setFacePortraitUri(String facePortraitUri) {
        this.facePortraitUri = facePortraitUri;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }
}
