/*
 * One cell of a photo grid: an int type and six strings from the constructor, plus a selected
 * flag. The flag starts false and is the only value that can change later.
 */
package com.zalnonix.love.model.bean;

/**
 * 相册格子：type 0 上传按钮，1 照片，2 占位
 */

public class LovePic {
    private int type;
    private String url;
    private String state;
    private String zan;
    private String zanFlag;
    private String id;
    private String base64;

    public LovePic(int type, String url, String state, String zan, String zanFlag, String id, String base64) {
        this.type = type;
        this.url = url;
        this.state = state;
        this.zan = zan;
        this.zanFlag = zanFlag;
        this.id = id;
        this.base64 = base64;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public String getZan() {
        return zan;
    }

    public String getZanFlag() {
        return zanFlag;
    }

    public String getId() {
        return id;
    }

    /**
     * Not a constructor argument, so every new cell starts unselected until setSelected(true)
     * runs.
     */
    private boolean selected;

    /**
     * 审核状态文字：state "2" 为未通过，其余为审核中
     */
    public String getTvState() {
        // The literal is compared first, so a null state causes no exception. For example, state
        // "2" gives "未通过", while "1", "0" or null all give "审核中".
        return "2".equals(state) ? "未通过" : "审核中";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
