/*
 * Read-only group record whose name, picture path and notice are returned as stored, null unless
 * filled from outside.
 */
package com.zalnonix.love.model.bean;

/**
 * 群组
 */

public class GroupBean {
    private String name;
    private String picPath;
    private String notice;

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getNotice() {
        return notice;
    }
}
