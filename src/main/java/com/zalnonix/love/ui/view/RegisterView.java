/*
 * Callbacks that a registration screen implements: black or gray states for the phone, code and
 * password fields, the get-code and OK buttons, password visibility, toasts, a progress dialog and
 * two success outcomes.
 */
package com.zalnonix.love.ui.view;

/**
 * 注册
 */
public interface RegisterView {

    void setPhoneBlack();

    void setPhoneGray();

    void setGetCodeEnable(boolean enable, String text);

    void setCodeBlack();

    void setCodeGray();

    void setPwdBlack();

    void setPwdGray();

    void setPwdVisiable(boolean visible);

    void setOkEnable(boolean enable);

    void showToast(String msg);

    void showDialog(boolean show, String msg);

    void successMain(String retMsg);

    void successAddExtra(String phone, String pwd);
}
