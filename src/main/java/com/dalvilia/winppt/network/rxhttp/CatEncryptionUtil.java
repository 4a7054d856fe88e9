/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and accepting
 * Base64 text without line breaks. Both directions derive the key and IV from the same three
 * strings c, a and t, so text decrypts only with the same triple. The key is c+a+t cut or
 * zero-padded to 32 characters, and the IV is the first 16 hex characters of a SHA-256 digest of
 * t+c+a. Any failure is logged and rethrown as a RuntimeException.
 */
package com.dalvilia.winppt.network.rxhttp;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CatEncryptionUtil {
    // 算法定义
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String TAG = "CatEncryptionUtil";
    // 加密方法
    public static String encrypt(String data, String c, String a, String t) {
        try {
            // 生成密钥 (组合 c、a、t)
            String key = generateKey(c,a,t);
            // 生成 IV (组合 t、c、a)
            String ivString = generateIV(c,a,t);
            // 初始化加密器
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key is the UTF-8 bytes of the 32-character string, so only ASCII input gives
            // exactly 32 bytes; other lengths make cipher.init throw, which is rethrown here.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivString.getBytes(StandardCharsets.UTF_8));

            // 加密过程
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // Base64编码结果
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "Encryption failed", e);
            throw new RuntimeException("Encryption failed", e);
        }
    }


    // 解密方法
    public static String decrypt(String encrypted, String c, String a, String t) {
        try {
            // 生成密钥 - 取前32个字符
            String key = generateKey(c,a,t);

            // 生成IV - t + c + a 的SHA-256哈希取前16个字符
            String ivString = generateIV(c,a,t);

            // 初始化解密器
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivString.getBytes(StandardCharsets.UTF_8));

            // 解密
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            // A wrong key triple or malformed Base64 surfaces as an exception from decode or
            // doFinal, rethrown as RuntimeException.
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Decryption failed", e);
            throw new RuntimeException("Decryption failed", e);
        }
    }

    // 生成密钥
    public static String generateKey(String c, String a, String t) {
        String combined = c + a + t;
        // Example: c="ab", a="cd", t="ef" gives "abcdef", padded with 26 '0' characters to length
        // 32.
        if(combined.length()>=32){
            return combined.substring(0, 32);
        }else {
            // Padding with spaces and then replacing every space also turns spaces inside c, a or
            // t into '0'.
            return String.format("%-32s", combined).replace(' ', '0'); // 用 '0' 填充至32个字符
        }
    }
    // 生成IV
    public static String generateIV(String c, String a, String t) {
        try {
            // 组合字符串: t + c + a
            String combined = t + c + a;

            // SHA-256哈希
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The 32-byte digest gives 64 hex characters; the first 16 cover 8 digest bytes and
            // encode to the 16 bytes CBC needs.
            byte[] hash = digest.digest(combined.getBytes(StandardCharsets.UTF_8));

            // 取十六进制表示的前16个字符
            return bytesToHex(hash).substring(0, 16);
        } catch (Exception e) {
            Log.e(TAG, "Failed to generate IV", e);
            throw new RuntimeException("Failed to generate IV", e);
        }
    }

    // 辅助方法：字节数组转十六进制字符串
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints each byte by its unsigned value as two lowercase hex digits.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }



}
