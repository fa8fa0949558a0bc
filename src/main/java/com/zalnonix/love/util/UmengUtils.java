package com.zalnonix.love.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnonix.love.ui.activity.BaseActivity;
import com.zalnonix.love.ui.activity.web.WebViewActivity;

/**
 * 推送与分享。
 * Stand-in for the Umeng analytics/push/share SDK, an outside service that is not rebuilt: sharing
 * goes through Android's own share sheet (ACTION_SEND); a push is what the app stored under the
 * preference keys "push_click_url" (tapped while the app was closed) and "push_online_url"
 * (arrived while it runs), and is opened as a web page once.
 */
public class UmengUtils {

    public static void init() {
        // no SDK to start
    }

    public static void loginOut() {
        // no push alias to drop without the SDK
    }

    /**
     * 处理点击通知进入应用时保存的推送
     */
    public static void dealTempClickPushData(Context context) {
        openStoredPush(context, "push_click_url");
    }

    /**
     * 处理应用运行时收到的推送
     */
    public static void dealOnlinePush(Context context) {
        openStoredPush(context, "push_online_url");
    }

    private static void openStoredPush(Context context, String key) {
        String url = SPUtils.getString(context, key, "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SPUtils.setString(context, key, "");
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    public static void shareUrl(String url, Activity activity, String title, String content, String imgUrl) {
        share(activity, title, content, url);
    }

    public static void shareApp(String url, Activity activity, String title, String desc) {
        share(activity, title, desc, url);
    }

    public static void shareUser(String imgUrl, String title, String content, String url, BaseActivity activity) {
        share(activity, title, content, url);
    }

    private static void share(Activity activity, String title, String content, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
