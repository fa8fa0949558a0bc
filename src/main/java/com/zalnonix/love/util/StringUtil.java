/*
 * String helpers for splitting a list, collapsing an option to a keyword, and checking URLs,
 * 11-digit mobile numbers and password strength with regular expressions.
 */
package com.zalnonix.love.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 按分隔符拆分，跳过空项；null 或空串返回空列表
     */
    public static List<String> str2list(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "|" or "." split on that character and not
        // as regex syntax. For example, " a, ,b " with "," gives ["a", "b"]: each piece is
        // trimmed, and pieces that are blank after trimming are skipped.
        for (String s : str.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(s.trim())) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * 含有 str 时只显示 str（如 "不限"），否则原样返回
     */
    public static String containsStrchangeToStr(String value, String str) {
        // For example, value "不限,本科" with str "不限" returns "不限". A null value returns null.
        if (value != null && value.contains(str)) {
            return str;
        }
        return value;
    }

    /**
     * 是否为网址
     */
    public static boolean isWebSite(String str) {
        // Only http, https or ftp in any letter case, followed by "://" and at least one non-space
        // character, counts. The input is trimmed before matching.
        return !TextUtils.isEmpty(str) && Pattern.matches("^(?i)(https?|ftp)://\\S+$", str.trim());
    }

    /**
     * 是否为手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // The number must start with 1, have 3 to 9 as its second digit, and be 11 digits long
        // with no spaces or country code.
        return !TextUtils.isEmpty(mobiles) && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 密码为6-20位，至少含数字/字母/字符2种组合
     */
    public static boolean isValidPassword(String pwd) {
        // Any space rejects the password outright, as does a length outside 6 to 20 characters.
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20 || pwd.contains(" ")) {
            return false;
        }
        int kinds = 0;
        if (Pattern.compile("\\d").matcher(pwd).find()) kinds++;
        if (Pattern.compile("[a-zA-Z]").matcher(pwd).find()) kinds++;
        if (Pattern.compile("[^a-zA-Z\\d]").matcher(pwd).find()) kinds++;
        // Digits, letters and other characters each count as one kind. "abc123" has two kinds and
        // passes. "abcdef" has one and fails.
        return kinds >= 2;
    }
}
