/*
 * Callbacks a view implements to receive update-check progress, result, failure and already-latest
 * outcomes.
 */
package com.zalnonix.love.ui.view;

/**
 * 检查更新
 */
public interface CheckUpdateView {

    void showDialog(boolean show, String msg);

    void onCheckUpdateSuccess(boolean needUpdate, boolean isForce, String downloadUrl, String message, String version);

    void onCheckUpdateError(String msg);

    void isLatest(String msg);
}
