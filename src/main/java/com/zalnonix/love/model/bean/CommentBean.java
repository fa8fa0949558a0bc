/*
 * Holds one comment or reply on a post as ten string fields. Only dynamicType is assigned by a
 * method here, so each other getter returns null unless the object is filled in some other way.
 */
package com.zalnonix.love.model.bean;

/**
 * 动态的评论/回复；dynamicType "1" 为回复
 */

public class CommentBean {
    private String id;
    private String dynamicType;
    private String content;
    private String time;
    private String fromUserId;
    private String fromUserNickname;
    private String fromUserPic;
    private String fromUserSex;
    private String toUserNickname;
    private String recpId;

    public String getId() {
        return id;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    /**
     * This is the one field callers can change after creation. The value is stored as given, null
     * included, with no check against "1" or any other code.
     */
    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public String getFromUserSex() {
        return fromUserSex;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public String getRecpId() {
        return recpId;
    }
}
