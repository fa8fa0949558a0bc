/*
 * Encrypts reply text as UTF-8 with Triple DES in CBC mode and PKCS5 padding, using a fixed key
 * and IV, and returns it Base64-encoded.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The server's side of the 3DES body encoding that the app's util.Des3.decode reads. */
final class Des3 {

    private static final byte[] KEY = "huiyuanLoveAppKey2026xyz".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "20261217".getBytes(StandardCharsets.UTF_8);

    private Des3() {
    }

    static String encode(String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "DESede"), new IvParameterSpec(IV));
        return c;
    }
}
