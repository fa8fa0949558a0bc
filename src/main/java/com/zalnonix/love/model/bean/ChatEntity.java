/*
 * greenDAO entity for a chat contact stored locally. The userId field is the primary key through
 * @Id, and nickname and icon URL are plain columns with getters and setters.
 */
package com.zalnonix.love.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 聊天用户（本地表，userId 为主键）
 */
@Entity
public class ChatEntity {
    /**
     * A String key is not auto-numbered, so every row needs its userId set before it is saved.
     */
    @Id
    private String userId;
    private String nickname;
    private String iconUrl;

    /**
     * Sets all three columns at once, so the key is passed in explicitly.
     */
    public ChatEntity(String userId, String nickname, String iconUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.iconUrl = iconUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
