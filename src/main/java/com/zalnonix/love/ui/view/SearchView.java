/*
 * Callbacks that a search screen implements: a progress dialog, a refreshed list of users with a
 * message, an end-of-list signal, toasts and menus being ready.
 */
package com.zalnonix.love.ui.view;

import com.zalnonix.love.model.bean.User;

import java.util.List;

/**
 * 搜索与菜单
 */
public interface SearchView {

    void showDialog(String msg);

    void dismissDialog();

    void onRefresh(String msg, List<User> list);

    void noMore();

    void showToast(String msg);

    void onGetMenus();
}
