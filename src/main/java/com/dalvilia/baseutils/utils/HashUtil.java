/*
 * Computes MD5 digests and writes them as lower-case hex, two digits per byte.
 */
package com.dalvilia.baseutils.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as lower-case hex text.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits; md5("") is
     * "d41d8cd98f00b204e9800998ecf8427e". Null gives "".
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The capacity is exactly 32 characters for the 16-byte MD5 digest.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble is written first. Masking with 0xF removes the sign extension of
                // negative bytes, so the byte -85 (0xAB) gives "a" then "b".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
