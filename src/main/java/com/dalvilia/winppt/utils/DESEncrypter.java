/*
 * Encrypts and decrypts byte arrays with DES in ECB mode and PKCS7 padding, using a key the caller
 * supplies. Both methods create a fresh Cipher into one static field and initialise it for their
 * mode. They are synchronized so calls do not interleave on that shared object. Cryptographic
 * failures are printed and turned into a null return, so callers must check for null.
 */
package com.dalvilia.winppt.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {

    static final String Algorithm = "DES/ECB/PKCS7Padding";

    /**
     * Shared by both methods and reassigned on every call; the synchronized methods keep one
     * call's init and doFinal together.
     */
    static Cipher cipher = null;

    private static byte[][] Des3KEY = new byte[10][24];


    /**
     *  DES解密
     *  @param bySrc 待解密的字节数组
     *  @param key 密钥
     *  @return 返回解密成功后的字节数组
     */
    public static synchronized byte[] desDecrypt(byte[] bySrc,byte[] key) {

        try {
            // 实例化密钥SecretKeySpec,传入加密密钥和加密算法
            SecretKeySpec secretKey = new SecretKeySpec(key,Algorithm);

            try {
                cipher = Cipher.getInstance(Algorithm);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }

            // 根据密钥，对Cipher对象进行初始化，DECRYPT_MODE表示解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedData = cipher.doFinal(bySrc);
            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * DES加密
     * @param bySrc 待加密的字节数组
     * @param key 密钥
     * @return 返回加密后的字节数组
     */
    public static synchronized byte[] desEncrypt(final byte[] bySrc,byte[] key) {

            SecretKeySpec secretKey = new SecretKeySpec(key,Algorithm);

            try {
                cipher = Cipher.getInstance(Algorithm);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }


            try {

                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }

        try {
            return cipher.doFinal(bySrc);

        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
