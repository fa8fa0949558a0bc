package com.zalnonix.love.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（服务器返回的数据为 3DES 密文，Base64 编码）
 */
public class Des3 {
    // 密钥
    private final static String secretKey = "huiyuanLoveAppKey2026xyz";
    // 向量
    private final static String iv = "20261217";
    // 加解密统一使用的编码方式
    private final static String encoding = "UTF-8";

    private static Cipher cipher(int mode) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        SecretKey deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, deskey, new IvParameterSpec(iv.getBytes(encoding)));
        return cipher;
    }

    /**
     * 3DES加密
     */
    public static String encode(String plainText) throws Exception {
        byte[] encryptData = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    /**
     * 3DES解密
     */
    public static String decode(String encryptText) throws Exception {
        byte[] decryptData = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, StandardCharsets.UTF_8);
    }
}
