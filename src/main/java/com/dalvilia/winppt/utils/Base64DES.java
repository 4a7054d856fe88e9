package com.dalvilia.winppt.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 over DES, the body encoding of the default RxHttp client and of the local charge file.
 * The key is the command number of the request (or a fixed name such as "charge"), cut or padded
 * with '0' to the cipher's key length. encrypt/decrypt use DES with an 8-byte key through
 * DESEncrypter; encrypt2/decrypt2 (the stream host and the v4.0 tools requests) use triple DES
 * with a 24-byte key. Both are ECB with PKCS7 padding and standard Base64 without line breaks.
 * A decrypt that fails returns null.
 */
public class Base64DES {
    private static final String DES3_ALGORITHM = "DESede/ECB/PKCS7Padding";

    /**
     * Makes a key of the given length from the text, padding with '0', e.g. "1041" gives
     * "10410000" for DES.
     */
    private static byte[] buildKey(String key, int length) {
        String combined = key == null ? "" : key;
        if (combined.length() >= length) {
            combined = combined.substring(0, length);
        } else {
            combined = String.format("%-" + length + "s", combined).replace(' ', '0');
        }
        return combined.getBytes(StandardCharsets.UTF_8);
    }

    public static String encrypt(String data, String key) {
        byte[] encrypted = DESEncrypter.desEncrypt(data.getBytes(StandardCharsets.UTF_8), buildKey(key, 8));
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] decrypted = DESEncrypter.desDecrypt(Base64.decode(data, Base64.NO_WRAP), buildKey(key, 8));
            return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt2(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES3_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(buildKey(key, 24), "DESede"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt2(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES3_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(buildKey(key, 24), "DESede"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
