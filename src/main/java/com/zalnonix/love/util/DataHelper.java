/*
 * Builds a SearchPresenter around a view whose callbacks all do nothing and asks it for city
 * menus. No result, error, toast or dialog from that call reaches any screen through this view, so
 * any effect lies inside the presenter.
 */
package com.zalnonix.love.util;

import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.SearchPresenter;
import com.zalnonix.love.ui.view.SearchView;

import java.util.List;

/**
 * 预加载菜单数据（城市、选项、爱好），供资料编辑与搜索使用
 */
public class DataHelper {

    /**
     * A single lazily created instance; it holds no state of its own.
     */
    private static DataHelper instance;

    public static DataHelper getInstance() {
        if (instance == null) {
            instance = new DataHelper();
        }
        return instance;
    }

    public void preLoadCache() {
        // Each call makes a new presenter and calls getCityMenus on it again.
        new SearchPresenter(new SearchView() {
            @Override
            public void showDialog(String msg) {
            }

            @Override
            public void dismissDialog() {
            }

            @Override
            public void onRefresh(String msg, List<User> list) {
            }

            @Override
            public void noMore() {
            }

            @Override
            public void showToast(String msg) {
            }

            @Override
            public void onGetMenus() {
            }
        }).getCityMenus();
    }
}
