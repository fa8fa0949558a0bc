/*
 * Callbacks that a reset-password screen implements: black or gray states for two password fields,
 * the OK button, toasts, a progress dialog and success.
 */
package com.zalnonix.love.ui.view;

/**
 * 重置密码
 */
public interface ResetPwdView {

    void setPwdBlack();

    void setPwdGray();

    void setPwdBlack2();

    void setPwdGray2();

    void setOkEnable(boolean enable);

    void showToast(String msg);

    void showDialog(boolean show, String msg);

    void success(String retMsg);
}
