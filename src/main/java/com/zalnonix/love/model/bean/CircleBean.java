/*
 * Post model filled from JSON: author details, text, counters, picture URLs, and comments in dr.
 * Only likeCount, likeState and txtState have setters, so they are the only fields changed in
 * place after loading.
 */
package com.zalnonix.love.model.bean;

import java.util.List;

/**
 * 动态（字段名即接口的 JSON 键）；无参构造的实例也作为刷新事件发送
 */

public class CircleBean {
    private String id;
    private String userId;
    private String userPic;
    private int userSex;
    private String userNickname;
    private int userAge;
    private String time;
    private String content;
    private String address;
    private int likeCount;
    private int likeState;
    private int reccount;
    private int giftCount;
    /**
     * Null when the key is absent from the JSON, rather than an empty list.
     */
    private List<String> dynamicPic;
    /**
     * Also null when the key is absent.
     */
    private List<CommentBean> dr;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getReccount() {
        return reccount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public List<String> getDynamicPic() {
        return dynamicPic;
    }

    public List<CommentBean> getDr() {
        return dr;
    }

    // 正文展开状态（仅客户端）：0 未判断，1 无需展开，2 收起，3 展开
    private transient int txtState;

    public int getTxtState() {
        return txtState;
    }

    public void setTxtState(int txtState) {
        this.txtState = txtState;
    }
}
