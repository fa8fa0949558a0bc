/*
 * Callbacks that a user-details screen implements: a refreshed user, toasts, a progress dialog and
 * menus being ready.
 */
package com.zalnonix.love.ui.view;

import com.zalnonix.love.model.bean.User;

/**
 * 用户详情
 */
public interface UserDetailsView {

    void onRefresh(User user);

    void showToast(String msg);

    void showDialog(boolean show, String msg);

    void onGetMenu();
}
