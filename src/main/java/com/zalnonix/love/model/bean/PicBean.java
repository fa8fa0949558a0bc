/*
 * Holds one photo: its id, image URL, praise count and a string flag that is compared against
 * WEIZAN "0" or YIZAN "1". UserHelper.parseJsonUser builds one of these for each entry of the
 * "pics" array and passes 0 as the count when PICZAN is empty.
 */
package com.zalnonix.love.model.bean;

import java.io.Serializable;

/**
 * 生活照
 *
 */

public class PicBean implements Serializable{
    public static final String WEIZAN = "0";
    public static final String YIZAN = "1";
    private String id;
    private String iconUrl;
    private int praiseCount;
    //是否赞过
    private String zanFlag;


    public PicBean(String id, String iconUrl, int praiseCount, String zanFlag) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.praiseCount = praiseCount;
        this.zanFlag = zanFlag;
    }

    public String getZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(String zanFlag) {
        this.zanFlag = zanFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * There is no range check, so any int, including a negative one, is stored as given.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
