/*
 * Describes one event with eight string fields. The no-argument constructor leaves all of them
 * null, and the eight-argument one fills them at once. Afterwards only id can change, through
 * setId; the rest stay fixed for the object's life.
 */
package com.zalnonix.love.model.bean;

/**
 * 活动
 */

public class LoveEvent {
    private String address;
    private String counts;
    private String date;
    private String id;
    private String pic;
    private String sponsor;
    private String state;
    private String theme;

    public LoveEvent() {
    }

    /**
     * Arguments are stored by position and all are strings. Passing, say, sponsor and theme in
     * swapped order still compiles, but each value lands in the other's field.
     */
    public LoveEvent(String address, String counts, String date, String id, String pic, String sponsor, String state, String theme) {
        this.address = address;
        this.counts = counts;
        this.date = date;
        this.id = id;
        this.pic = pic;
        this.sponsor = sponsor;
        this.state = state;
        this.theme = theme;
    }

    public String getAddress() {
        return address;
    }

    public String getCounts() {
        return counts;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getState() {
        return state;
    }

    public String getTheme() {
        return theme;
    }
}
