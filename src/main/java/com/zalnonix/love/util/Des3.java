/*
 * Decrypts server responses that arrive as Base64 text encrypted with Triple DES in CBC mode,
 * using a fixed key and IV, and returns the plaintext as UTF-8.
 */
package com.zalnonix.love.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 解密（服务器返回的数据为 3DES 密文，Base64 编码）
 */
public class Des3 {
    // 密钥
    private final static String secretKey = "huiyuanLoveAppKey2026xyz";
    // 向量
    private final static String iv = "20261217";
    // 密钥与向量的编码方式
    private final static String encoding = "UTF-8";

    /**
     * 3DES解密
     */
    public static String decode(String encryptText) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
        // string makes it throw InvalidKeyException.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        SecretKey deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // CBC with DESede needs an IV of exactly 8 bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(iv.getBytes(encoding)));
        // Malformed Base64, or a body whose padding does not check out, ends in an exception that
        // reaches the caller.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, StandardCharsets.UTF_8);
    }
}
