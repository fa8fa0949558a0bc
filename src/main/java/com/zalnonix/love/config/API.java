/*
 * Builds every server endpoint URL as a string constant by joining the base address, the fixed
 * appinterface/marrySys/ prefix and a path name. The base address is chosen once, when the class
 * initializes. If the application instance is already set and a non-empty debug address is stored,
 * that address is used; otherwise the default is used. Each nested class groups constants by
 * feature and computes its strings on first use, from whatever BASE_URL holds at that moment.
 */
package com.zalnonix.love.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnonix.love.MyApplication;

/**
 * 功能： 服务器接口地址
 * BASE_URL ends with "/"; a debug address stored by the settings screen (SharedPreferences "debugIP",
 * key "getIPFromSP") replaces it at the next start.
 **/
public class API {

    /**
     * Fallback base, used when no debug address is stored or when the application object did not
     * exist yet.
     */
    private static final String DEFAULT_BASE_URL = "http://api.example/";

    /**
     * Not final, so code may replace it at run time, but constants in a nested class that has
     * already initialized keep the old base.
     */
    public static String BASE_URL = baseUrl();

    /**
     * A compile-time constant, so its position after BASE_URL in the initialization order has no
     * effect.
     */
    private static final String APP = "appinterface/marrySys/";

    private static String baseUrl() {
        // getInstance is null if API loads before MyApplication.onCreate has run; the default is
        // then used even when a debug address is stored.
        if (MyApplication.getInstance != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sp = MyApplication.getInstance.getSharedPreferences("debugIP", 0);
            String ip = sp.getString("getIPFromSP", "");
            if (!TextUtils.isEmpty(ip)) {
                // A stored value "X" becomes "X/", while "X/" is kept as it is, so joining with
                // APP never lacks a separator.
                return ip.endsWith("/") ? ip : ip + "/";
            }
        }
        return DEFAULT_BASE_URL;
    }

    private static String url(String path) {
        // For example, url("login") gives BASE_URL + "appinterface/marrySys/login". A path
        // starting with a slash would produce a double slash.
        return BASE_URL + APP + path;
    }

    /**
     * These constants are computed when LOGIN is first used, not when API loads; the same holds
     * for each group below.
     */
    public static class LOGIN {
        public static final String GET_CODE = url("getCode");
        public static final String LOGIN = url("login");
        public static final String REGISTER_V103 = url("registerV103");
        public static final String REGISTER_AFTER_V103 = url("registerAfterV103");
        public static final String PWD_FIND_1 = url("pwdFind1");
        public static final String PWD_FIND_2 = url("pwdFind2");
        public static final String UPLOAD_MY_ICON2 = url("uploadMyIcon2");
        public static final String UPLOAD_MY_PIC2 = url("uploadMyPic2");
        public static final String DEL_MY_PIC = url("delMyPic");
        public static final String CHANGE_PWD = url("changePwd");
    }

    public static class Home {
        public static final String SPLASH = url("splash");
        public static final String SPLASH_CLICK = url("splashClick");
        public static final String OPEN_APP = url("openApp");
        public static final String HOME_RECOMMEND = url("homeRecommend");
        public static final String HOME_RECOMMEND_SIX = url("homeRecommendSix");
        public static final String HOME_SEARCH = url("homeSearch");
        public static final String MENU_GET_CITIES = url("menuCities");
        public static final String MENU_GET_CONDITIONS = url("menuConditions");
        public static final String MENU_INSTEREST = url("menuInterest");
        public static final String APP_SHARE = url("appShare");
        /** a web page */
        public static final String ABOUT = url("about");
    }

    public static class UserInfo {
        public static final String USER_INFO = url("userInfo");
        public static final String MY_DATA_PAGE = url("myDataPage");
        public static final String EDITMYINFOS = url("editMyInfos");
        public static final String USER_LIKE = url("userLike");
        public static final String USER_DENY_LIKE = url("userDenyLike");
        public static final String USER_AGREE_LIKE = url("userAgreeLike");
        public static final String USER_FOCUS = url("userFocus");
        public static final String USER_CANCEL_FOCUS = url("userCancelFocus");
        public static final String USER_PRAISE = url("userPraise");
        public static final String USER_CANCEL_PRAISE = url("userCancelPraise");
        public static final String USER_SHARE = url("userShare");
        public static final String ARRANGE_DATE = url("arrangeDate");
        public static final String APPOINTMENT = url("appointment");
        public static final String ADD_BLACK_LIST = url("addBlackList");
        public static final String WOXIHUANSHEI = url("iLike");
        public static final String XIANGHUXIHUAN = url("likeEachOther");
        public static final String SHEIXIHUANWO = url("likeMe");
        public static final String WOGUANZHUSHEI = url("iFocus");
        public static final String SHEIKANGUOWO = url("sawMe");
        public static final String PIC_PRAISE = url("picPraise");
    }

    public static class EVENT {
        public static final String ALL = url("eventAll");
        public static final String DETAIL = url("eventDetail");
        public static final String SIGN_UP = url("eventSignUp");
        public static final String CANCEL_EVENT = url("eventCancel");
        public static final String JOIN_GROUP = url("eventJoinGroup");
        public static final String EVENT_SHARE = url("eventShare");
        public static final String XCVIP = url("eventMembers");
        public static final String MY_EVENT = url("myEvent");
        /** a web page; the caller appends its query */
        public static final String SHAKE = url("shake") + "?";
    }

    public static class CIRCLE {
        public static final String ALL = url("circleAll");
        public static final String MINE = url("circleMine");
        public static final String TA = url("circleTa");
        public static final String DETAIL = url("circleDetail");
        public static final String ZAN = url("circleZan");
        public static final String COMMENT = url("circleComment");
        public static final String DEL_COMMENT = url("circleDelComment");
        public static final String DEL_CIRCLE = url("circleDel");
        public static final String PUBLISH = url("circlePublish");
    }

    public static class AloneVIP {
        public static final String APPLY_PROGRESS = url("aloneVipProgress");
        public static final String USER_INFO_PREVIOUS = url("aloneVipInfoPrevious");
        public static final String USER_INFO_PHOTO = url("aloneVipInfoPhoto");
        public static final String USER_INFO_NOW = url("aloneVipInfoNow");
        public static final String DOWNLOAD_PROVING = url("aloneVipProving");
        public static final String USER_INFO_UPLOAD_TESTIFY = url("aloneVipUploadTestify");
    }

    public static class GIFTS {
        public static final String MY_GIFTS_IN = url("myGiftsIn");
        public static final String TA_GIFTS_IN = url("taGiftsIn");
        public static final String GIFT_LIST = url("giftList");
        public static final String GIVE_GIFT = url("giveGift");
    }

    public static class SET {
        public static final String CHECK_UPDATE = url("checkUpdate");
        public static final String REMOVE_USER = url("removeUser");
        public static final String REPORT_LIST = url("reportList");
        public static final String REPORT = url("report");
        public static final String FEEDBACK = url("feedback");
    }
}
