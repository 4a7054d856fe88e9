/*
 * Signs a string with an RSA private key using SHA1withRSA and returns the signature as Base64. It
 * returns null if any step throws.
 */
package com.dalvilia.winppt.manager.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * @Title: RsaSigner
 * @Package com.dalvilia.winppt.manager.pay
 */
public class RsaSigner {
    private static final String CHARSET = "UTF-8";
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";  //签名算法：默认SHA1WithRSA
    private static final String KEY_ALGORITHM = "RSA";      //密钥算法

    /**商户使用私钥对请求字符串做sha1WithRsa运算*/
    public static String sign(String content, String privateKey){

       String charset = CHARSET;
        try {
            // The key string must be Base64 of PKCS#8-encoded bytes.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decodeBase64(privateKey));
     KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

           Signature signature = Signature.getInstance(SIGN_ALGORITHM);

            signature.initSign(priKey);
            // The content is signed as its UTF-8 bytes.
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            return Base64Codec.encodeBase64(signed);

        } catch (Exception e) {
            // Every exception, including a bad key or a null argument, is only printed, and the
            // caller receives null.
            e.printStackTrace();
        }

        return null;
    }
}
