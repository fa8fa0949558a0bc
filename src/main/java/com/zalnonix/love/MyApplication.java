/*
 * Application start-up. It stores the instance in a static field for code that has no Context,
 * registers the new-message notification channel on Android O and later, then restores the saved
 * user through UserHelper. It also holds the user and group id of the chat currently open, read
 * and written through static accessors.
 */
package com.zalnonix.love;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.zalnonix.love.model.dao.UserHelper;

/**
 * 应用入口：保存全局上下文、当前打开的聊天，创建新消息通知渠道，恢复登录状态
 */
public class MyApplication extends Application {

    public static MyApplication getInstance;

    // 当前正在聊天的用户/群组，收到他们的消息时不再通知
    private static String msgFromUserId;
    private static String msgFromGroupId;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before readUser runs, so anything reached during that call already sees a
        // non-null getInstance.
        getInstance = this;
        createMsgChannel();
        UserHelper.readUser();
    }

    private void createMsgChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any code that posts notifications to this channel must use the id HL_NEW_MSG.
            // Creating the channel again on each start leaves the user's settings for an existing
            // channel in place.
            NotificationChannel channel = new NotificationChannel("HL_NEW_MSG", "新消息", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    public static String getMsgFromUserId() {
        return msgFromUserId;
    }

    public static void setMsgFromUserId(String msgFromUserId) {
        MyApplication.msgFromUserId = msgFromUserId;
    }

    public static String getMsgFromGroupId() {
        return msgFromGroupId;
    }

    public static void setMsgFromGroupId(String msgFromGroupId) {
        MyApplication.msgFromGroupId = msgFromGroupId;
    }
}
