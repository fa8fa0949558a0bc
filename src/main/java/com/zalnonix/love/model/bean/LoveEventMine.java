/*
 * Read-only record of one of the user's own events: eighteen string fields, each with a getter. No
 * constructor is declared, so the implicit one leaves every field null. setRongyunState is the
 * only method that changes a value after the object exists.
 */
package com.zalnonix.love.model.bean;

/**
 * 我的活动（字段名即接口的 JSON 键）
 */

public class LoveEventMine {
    private String theme;
    private String address;
    private String date;
    private String male;
    private String female;
    /**
     * The upper-case fields keep their exact spelling, and their getters (getMALELIMIT, getSTATE,
     * getHUODONGID and so on) follow it. Renaming one of these fields therefore also renames the
     * public method callers use.
     */
    private String MALELIMIT;
    private String FEMALELIMIT;
    private String SIGNNUMBER;
    private String buttonState;
    private String STATE;
    private String HUODONGID;
    private String gaodelng;
    private String gaodelat;
    private String baidulng;
    private String baidulat;
    private String rongyunState;
    private String rongyunGroupId;
    private String rongyunGroupName;

    public String getTheme() {
        return theme;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getMale() {
        return male;
    }

    public String getFemale() {
        return female;
    }

    public String getMALELIMIT() {
        return MALELIMIT;
    }

    public String getFEMALELIMIT() {
        return FEMALELIMIT;
    }

    public String getSIGNNUMBER() {
        return SIGNNUMBER;
    }

    public String getButtonState() {
        return buttonState;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getHUODONGID() {
        return HUODONGID;
    }

    public String getGaodelng() {
        return gaodelng;
    }

    public String getGaodelat() {
        return gaodelat;
    }

    public String getBaidulng() {
        return baidulng;
    }

    public String getBaidulat() {
        return baidulat;
    }

    public String getRongyunState() {
        return rongyunState;
    }

    /**
     * Stores the value unchecked, null included. getRongyunState then returns exactly this
     * reference.
     */
    public void setRongyunState(String rongyunState) {
        this.rongyunState = rongyunState;
    }

    public String getRongyunGroupId() {
        return rongyunGroupId;
    }

    public String getRongyunGroupName() {
        return rongyunGroupName;
    }
}
