/*
 * Login screen callbacks for field colours, password visibility, button state, messages, login
 * success and a bare error signal.
 */
package com.zalnonix.love.ui.view;

/**
 * 登录
 */
public interface LoginView {

    void setPhoneBlack();

    void setPhoneGray();

    void setPwdBlack();

    void setPwdGray();

    void setPwdVisible(boolean visible);

    void setBtnEnable(boolean enable);

    void showToast(String msg);

    void showDialog(boolean show, String msg);

    void loginSuccess(String retMsg);

    void error();
}
