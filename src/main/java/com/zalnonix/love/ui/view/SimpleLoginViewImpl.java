/*
 * Implements every LoginView method as an empty body, so a caller that needs only one or two
 * callbacks can subclass this and override just those; any callback left alone is silently
 * ignored.
 */
package com.zalnonix.love.ui.view;

/**
 * 无界面的登录回调，按需覆写
 */
public class SimpleLoginViewImpl implements LoginView {

    @Override
    public void setPhoneBlack() {
    }

    @Override
    public void setPhoneGray() {
    }

    @Override
    public void setPwdBlack() {
    }

    @Override
    public void setPwdGray() {
    }

    @Override
    public void setPwdVisible(boolean visible) {
    }

    @Override
    public void setBtnEnable(boolean enable) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showDialog(boolean show, String msg) {
    }

    @Override
    public void loginSuccess(String retMsg) {
    }

    @Override
    public void error() {
    }
}
