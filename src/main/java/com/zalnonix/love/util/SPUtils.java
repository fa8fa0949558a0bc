/*
 * Reads and writes string and boolean values in one private SharedPreferences file, with shortcuts
 * for the logged-in user's id, nickname, avatar URL and sex. Each write is applied asynchronously,
 * and clearData wipes the whole file.
 */
package com.zalnonix.love.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnonix.love.MyApplication;

/**
 * SharedPreferences 存取（文件 "huiyuan_love"）
 * 登录用户：my_user_id、my_user_nick_name、my_pic_url、my_sex（UserHelper 写入）
 */
public class SPUtils {

    private static final String FILE_NAME = "huiyuan_love";

    /**
     * MODE_PRIVATE limits the file to this app. The same name always returns the same preferences.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a later get sees
        // the value right away.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * These user getters return "" when no user has been saved.
     */
    public static String getUserId(Context context) {
        return getString(context, "my_user_id", "");
    }

    public static String getUserName(Context context) {
        return getString(context, "my_user_nick_name", "");
    }

    public static String getUserHead(Context context) {
        return getString(context, "my_pic_url", "");
    }

    public static String getUserSex(Context context) {
        return getString(context, "my_sex", "");
    }

    /**
     * 清空全部保存的数据
     */
    public static void clearData() {
        // This clears every key in the file, not only the user fields, and it uses the application
        // context.
        sp(MyApplication.getInstance).edit().clear().apply();
    }
}
