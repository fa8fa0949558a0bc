/*
 * Callbacks that a splash screen implements: an image to show, with its source, jump link and id,
 * an error, and two navigation targets.
 */
package com.zalnonix.love.ui.view;

/**
 * 启动页
 */
public interface SplashView {

    void onSuccess(String imgPath, boolean local, String jumpUrl, String adId);

    void onError(String msg);

    void startMain();

    void startLoginOrReg();
}
