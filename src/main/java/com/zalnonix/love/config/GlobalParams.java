/*
 * Mutable static state shared across screens, with no synchronization: login identity, current
 * region, cached option menus and report categories. myIdentify reads the stored login role from
 * SharedPreferences on every call, rather than caching it.
 */
package com.zalnonix.love.config;

import android.text.TextUtils;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.model.bean.CityProvince;
import com.zalnonix.love.model.bean.OptionsBean;
import com.zalnonix.love.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能： 全局参数（登录状态、菜单缓存）
 **/
public class GlobalParams {
    // 登录状态
    public static boolean isLogin;
    public static String myUserId;
    public static String myPicUrl;
    // 用户类型，"3" 为已认证
    public static String myType;
    // 未登录时首页展示的性别
    public static String tempSex;

    // 当前定位的地区：定位成功前为郑州市（LocationHelper 在河南省的城市中匹配定位结果）
    public static Address address = new Address("109101", "109", "郑州市", "2", "zhengzhou");

    // 选项菜单
    public static boolean menuOk;
    public static OptionsBean optionsBean;
    // 省 -> 市
    public static Map<String, List<CityProvince>> mapCitys = new HashMap<>();
    // 爱好：分类名与各分类的标签
    public static List<String> keys = new ArrayList<>();
    public static List<String> list0 = new ArrayList<>();
    public static List<String> list1 = new ArrayList<>();
    public static List<String> list2 = new ArrayList<>();
    public static List<String> list3 = new ArrayList<>();

    // 举报类别
    public static boolean isReportMenuOk;
    /**
     * Has no initializer, so it stays null until assigned, while isReportMenuOk starts as false.
     */
    public static List<SimpleMap> reportMenu;

    /**
     * 登录身份："user"（用户）、"guest"（嘉宾）或 "matchmaker"（红娘），登录时保存，默认 "user"
     */
    public static String myIdentify() {
        // Reads through MyApplication.getInstance, so it relies on onCreate having run first.
        String identity = SPUtils.getString(MyApplication.getInstance, "my_identity", "");
        return TextUtils.isEmpty(identity) ? "user" : identity;
    }
}
