/*
 * Row of twelve strings set once by the constructor and never changed afterwards. Eight of them
 * can be read back through getters: likeFlag, date, marryId, nickName, time, userPic, zhudong and
 * sex.
 */
package com.zalnonix.love.model.bean;

/**
 * 喜欢/关注/看过我的用户
 */

public class LoveLikeItem {
    private String likeFlag;
    private String age;
    private String date;
    private String identityName;
    private String marryId;
    private String nickName;
    private String name;
    private String time;
    private String userPic;
    private String userAge;
    private String zhudong;
    private String sex;

    /**
     * Arguments are stored by position in declaration order, and every one is a String, so a
     * misplaced argument still compiles. For example, the tenth argument lands in userAge and the
     * eleventh in zhudong, so swapping those two silently exchanges their values.
     */
    public LoveLikeItem(String likeFlag, String age, String date, String identityName, String marryId, String nickName, String name, String time, String userPic, String userAge, String zhudong, String sex) {
        this.likeFlag = likeFlag;
        this.age = age;
        this.date = date;
        this.identityName = identityName;
        this.marryId = marryId;
        this.nickName = nickName;
        this.name = name;
        this.time = time;
        this.userPic = userPic;
        this.userAge = userAge;
        this.zhudong = zhudong;
        this.sex = sex;
    }

    public String getLikeFlag() {
        return likeFlag;
    }

    public String getDate() {
        return date;
    }

    public String getMarryId() {
        return marryId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getZhudong() {
        return zhudong;
    }

    public String getSex() {
        return sex;
    }
}
