/*
 * Event whose single public field, msg, is read and written directly, with no accessors.
 */
package com.zalnonix.love.model.bean;

/**
 * 登出事件；msg 非空时为被挤下线
 */

public class LoginOutEvent {
    public String msg;

}
