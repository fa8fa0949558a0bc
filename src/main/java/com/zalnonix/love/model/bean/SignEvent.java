/*
 * Event carrying a sign type (SIGN_UP 1 or SIGN_IN 2), an alert flag and a message string.
 */
package com.zalnonix.love.model.bean;

import java.io.Serializable;

/**
 * 登录注册事件
 *
 */

public class SignEvent implements Serializable {
    public static final int SIGN_UP = 1;
    public static final int SIGN_IN = 2;

    public boolean alert;
    // 1注册，2登录
    public int type;
    // 哪个页面登录注册了
    public String msg;
    /**
     * Leaves type at 0, which matches neither constant.
     */
    public SignEvent() {
    }
    public SignEvent(int type, boolean alert, String msg) {
        this.type = type;
        this.alert = alert;
        this.msg = msg;
    }
}
