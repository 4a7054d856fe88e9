/*
 * Turns text into Base64 cipher text and back with a key derived from a short string, in two
 * schemes that do not mix. Text made with encrypt must be read with decrypt, and text made with
 * encrypt2 with decrypt2, each time with the same key string. encrypt and decrypt pass the byte
 * work to DESEncrypter and only add key shaping and Base64; encrypt2 and decrypt2 run the Cipher
 * themselves. No state is kept between calls, so every call derives its key again.
 */
package com.dalvilia.winppt.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 over DES, the body encoding of the default RxHttp client and of the local charge file.
 * The key is the command number of the request (or a fixed name such as "charge").
 * encrypt/decrypt use DES through DESEncrypter, with the key text cut or padded with '0' to 8
 * bytes ("1041" gives "10410000"). encrypt2/decrypt2 (the stream host and the v4.0 tools
 * requests) use triple DES with a 24-byte key: the MD5 of the key text followed by its first 8
 * bytes. Both are ECB with PKCS7 padding and standard Base64 without line breaks. A decrypt that
 * fails returns null.
 */
public class Base64DES {
    private static final String DES3_ALGORITHM = "DESede/ECB/PKCS7Padding";

    /**
     * A null key is treated as "" and becomes "00000000"; a longer key keeps only its first 8
     * characters, so "123456789" gives "12345678" and "charge" gives "charge00". The key is cut by
     * characters before UTF-8 encoding, so non-ASCII key text yields more than 8 bytes.
     */
    private static byte[] buildKey(String key) {
        String combined = key == null ? "" : key;
        if (combined.length() >= 8) {
            combined = combined.substring(0, 8);
        } else {
            combined = String.format("%-8s", combined).replace(' ', '0');
        }
        return combined.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] buildKey3(String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        // copyOf places the 16 MD5 bytes in a 24-byte array and leaves bytes 16 to 23 zero. The
        // next line fills them with MD5 bytes 0 to 7, which gives the K1 K2 K1 keying of triple
        // DES.
        byte[] keyBytes = Arrays.copyOf(md5, 24);
        System.arraycopy(md5, 0, keyBytes, 16, 8);
        return keyBytes;
    }

    public static String encrypt(String data, String key) {
        byte[] encrypted = DESEncrypter.desEncrypt(data.getBytes(StandardCharsets.UTF_8), buildKey(key));
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] decrypted = DESEncrypter.desDecrypt(Base64.decode(data, Base64.NO_WRAP), buildKey(key));
            return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt2(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES3_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(buildKey3(key), "DESede"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt2(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES3_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(buildKey3(key), "DESede"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
