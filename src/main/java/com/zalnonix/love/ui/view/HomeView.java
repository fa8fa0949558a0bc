/*
 * Home screen callbacks: progress dialog on and off, toast messages, and a loaded list of users.
 */
package com.zalnonix.love.ui.view;

import com.zalnonix.love.model.bean.User;

import java.util.List;

/**
 * 首页
 */
public interface HomeView {

    void showDialog(String msg);

    void dismissDialog();

    void success(String msg, List<User> list);

    void showToast(String msg);
}
