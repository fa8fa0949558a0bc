/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters, or
 * returns null if MD5 is unavailable; main prints one sample hash.
 */
package com.zalnonix.love.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static void main(String [] args){
        System.out.println(md5("admin"));
    }
    public static String md5(String txt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding; txt must not be null.
            md.update(txt.getBytes());
            byte[] md5Byte = md.digest();
            StringBuffer hexValue = new StringBuffer("");
            for (int i = 0, l = md5Byte.length; i < l; i++) {
                int val = md5Byte[i];
                // Java bytes are signed, so -1 becomes 255 and then "ff", and values under 16 get
                // a leading zero, so 10 becomes "0a".
                if (val < 0) {
                    val += 256;
                }
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
