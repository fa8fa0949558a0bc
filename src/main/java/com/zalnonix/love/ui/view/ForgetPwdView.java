/*
 * Callbacks for a password-recovery screen: field colours, code and confirm button states,
 * messages, and success with the phone number.
 */
package com.zalnonix.love.ui.view;

/**
 * 找回密码
 */
public interface ForgetPwdView {

    void setPhoneBlack();

    void setPhoneGray();

    void setCodeBlack();

    void setCodeGray();

    void setGetCodeEnable(boolean enable, String text);

    void setOkEnable(boolean enable);

    void showToast(String msg);

    void showDialog(boolean show, String msg);

    void success(String retMsg, String phone);
}
