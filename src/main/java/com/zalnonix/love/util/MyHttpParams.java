/*
 * On construction, fills OkGo request parameters with a token, the platform, the device
 * brand#model#release and the app version. The token is an MD5 hash of DateUtil.getToday() plus a
 * fixed suffix. userId is added only when the stored is_login flag is true.
 */
package com.zalnonix.love.util;

import android.os.Build;

import com.zalnonix.love.MyApplication;
import com.lzy.okgo.model.HttpParams;

public class MyHttpParams extends HttpParams {

    public MyHttpParams() {
        put("token", MD5Util.md5(DateUtil.getToday() + "huiyuan"), new boolean[0]);
        put("system", "android", new boolean[0]);
        put("phoneModel", Build.BRAND + "#" + Build.MODEL + "#"+Build.VERSION.RELEASE, new boolean[0]);
        put("appVersion", ActivityUtil.getVersionName(MyApplication.getInstance), new boolean[0]);
        if (SPUtils.getBoolean(MyApplication.getInstance,"is_login",false))
        put("userId", SPUtils.getString(MyApplication.getInstance,"my_user_id",""), new boolean[0]);
    }

}
