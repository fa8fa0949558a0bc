/*
 * Photo record built from five constructor arguments, of which only picPath can be read back. The
 * object cannot change after construction.
 */
package com.zalnonix.love.model.bean;

/**
 * 个人资料中的照片
 */

public class PicInInfo {
    private String state;
    private String id;
    private String piczan;
    private String picPath;
    private String userId;

    public PicInInfo(String state, String id, String piczan, String picPath, String userId) {
        this.state = state;
        this.id = id;
        this.piczan = piczan;
        this.picPath = picPath;
        this.userId = userId;
    }

    public String getPicPath() {
        return picPath;
    }
}
