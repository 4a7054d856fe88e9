/*
 * Encrypts a value as text. A value that is not a String is first turned into JSON. It is then
 * encrypted with AES/CBC/PKCS5Padding, using a key and IV that CatEncryptionUtil derives from c, a
 * and t. The result is Base64 on one line.
 */
package com.dalvilia.winppt.utils

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil
import org.json.JSONObject

object CryptoHelper {
    // 生成IV
    private fun generateIV(c: String, a: String, t: String): ByteArray {
        val md = MessageDigest.getInstance("SHA-256")
        return md.digest((t + c + a).toByteArray()).copyOfRange(0, 16)
    }

    // 生成密钥
    private fun generateKey(c: String, a: String, t: String): ByteArray {
        val combined = c + a + t
        return if (combined.length >= 32) {
            combined.substring(0, 32).toByteArray(Charset.forName("UTF-8"))
        } else {
            combined.padEnd(32, '0').toByteArray(Charset.forName("UTF-8"))
        }
    }

    // 加密方法，密钥和IV由CatEncryptionUtil生成
    fun encrypt(data: Any, c: String, a: String, t: String): String {
        // A String is encrypted as it is; any other value goes through JSONObject.wrap and its
        // string form.
        val jsonString = when (data) {
            is String -> data
            else -> JSONObject.wrap(data).toString()
        }
        val key = CatEncryptionUtil.generateKey(c, a, t)
        val iv = CatEncryptionUtil.generateIV(c, a, t)
        // For AES, the UTF-8 bytes of the key must be 16, 24 or 32 long and those of the IV must
        // be 16, or init throws. A null key or IV throws here.
        val secretKey = SecretKeySpec(key!!.toByteArray(StandardCharsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec(iv!!.toByteArray(StandardCharsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        // NO_WRAP keeps the Base64 output free of line breaks.
        return Base64.encodeToString(cipher.doFinal(jsonString.toByteArray()), Base64.NO_WRAP)
    }
}
